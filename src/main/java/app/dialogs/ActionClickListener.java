package app.dialogs;

import android.view.View;

import ads2.AppHelper;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for {@link ConfirmDialog}: index 0 runs the cancel callback and closes the dialog,
 * any other index runs the confirm callback.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ConfirmDialog owner;
    public final int index;

    public ActionClickListener(ConfirmDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                Function0 onCancel = this.owner.onCancel;
                if (onCancel != null) {
                    onCancel.invoke();
                }
                AppHelper.dismissDialogSafely(this.owner);
                break;
            }
            default: {
                Function0 onConfirm = this.owner.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
            }
        }
    }
}
