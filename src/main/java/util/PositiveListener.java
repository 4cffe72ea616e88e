package util;

import app.callback.ActionHost;

/** Told when the user confirms a dialog; an action dialog's host hears it once the dialog closes. */
public interface PositiveListener extends ActionHost {
    void onPositive();

    @Override
    default void onDialogDismissed() {
        onPositive();
    }
}
