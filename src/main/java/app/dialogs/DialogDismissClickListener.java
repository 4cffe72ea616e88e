/*
 * A click handler that dismisses a SetupPageView; every actionType value, 0 or otherwise, leads to
 * the same dismiss call.
 */
package app.dialogs;

import android.view.View;

import app.ads.callbacks.SetupPageView;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int actionType;

    public final SetupPageView dialog;

    public DialogDismissClickListener(SetupPageView dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.actionType) {
            default:
                this.dialog.dismiss();
                break;
            case 0:
                this.dialog.dismiss();
                break;
        }
    }
}
