/*
 * Runs one of ActionDialog's two fields as an ActionInvoker: index 0 runs target, and any other
 * index runs payload.
 */
package app.dialogs;

import android.view.View;

import app.dialog.ActionDialog;
import app.dialog.ActionInvoker;

/**
 * Runs one of the {@link ActionDialog} callbacks when clicked.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final ActionDialog owner;
    public final int index;

    public DialogActionListener(ActionDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                // The cast comes before the null check; a null field casts without error and is
                // skipped, but a value that is not an ActionInvoker throws ClassCastException.
                // Neither branch dismisses the dialog.
                ActionInvoker invoker = (ActionInvoker) this.owner.target;
                if (invoker != null) {
                    invoker.invoke();
                }
                break;
            }
            default: {
                ActionInvoker invoker = (ActionInvoker) this.owner.payload;
                if (invoker != null) {
                    invoker.invoke();
                }
            }
        }
    }
}
