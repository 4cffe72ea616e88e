/*
 * Handles clicks from ResultPreviewDialog's two buttons by index, reading the activity, type and
 * package name for the open action from the owner dialog.
 */
package app.dialogs;

import android.view.View;

import ads2.AppHelper;
import ads2.ClickGuard;

/**
 * Click handler for {@link ResultPreviewDialog}: index 0 dismisses it, any other index
 * dismisses it and opens the selected entry.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ResultPreviewDialog owner;
    public final int index;

    public ConfirmClickListener(ResultPreviewDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                ResultPreviewDialog dialog = this.owner;
                dialog.dismiss();
                break;
            }
            default: {
                ResultPreviewDialog dialog = this.owner;
                // When ClickGuard reports a rapid click for this view id, the click does nothing
                // at all, so the dialog stays open.
                if (!ClickGuard.isRapidClick(v.getId())) {
                    // The selected item's extraTwo is used when an item is selected; only when
                    // selectedItem is null does it fall back to currentPair.second, cast to
                    // String.
                    String packageName = dialog.selectedItem != null ? dialog.selectedItem.extraTwo
                            : (String) dialog.currentPair.second;
                    dialog.dismiss();
                    AppHelper.openAppOrUrl(dialog.activity, dialog.currentType, packageName);
                }
            }
        }
    }
}
