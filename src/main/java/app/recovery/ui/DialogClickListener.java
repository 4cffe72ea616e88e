package app.recovery.ui;

import android.view.View;

import app.dialog.ActionDialog2;

/** The confirm button of an {@link ActionDialog2} (kind 5): closes the dialog, whose dismiss listener tells its host. */
public final class DialogClickListener implements View.OnClickListener {
    public final ActionDialog2 dialog;
    public final int kind;

    public DialogClickListener(ActionDialog2 dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
