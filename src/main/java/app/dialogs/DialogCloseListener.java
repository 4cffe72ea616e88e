/*
 * Handles OptionDialog's buttons: index 0 dismisses, logs a reminder action for itemId and calls
 * the optional CloseCallback; any other index only dismisses.
 */
package app.dialogs;

import android.view.View;

import app.analytics.EventLogger;
import app.callback.CloseCallback;

public final class DialogCloseListener implements View.OnClickListener {
    public final OptionDialog owner;
    public final int index;

    public DialogCloseListener(OptionDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                OptionDialog dialog = this.owner;
                dialog.dismiss();
                // The logging and the callback run after dismiss, so the callback sees the dialog
                // already closed; 2 is the action code passed for this path.
                EventLogger.logReminderAction(dialog.getContext(), dialog.itemId, 2);
                CloseCallback callback = dialog.callback;
                if (callback != null) {
                    callback.close();
                }
                break;
            }
            default: {
                this.owner.dismiss();
            }
        }
    }
}
