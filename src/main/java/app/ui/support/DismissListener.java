/*
 * Dialog dismiss callback that runs MainTask mode 1 on AppExecutors.executor for the MainActivity
 * stored as the dialog's target; both modes do the same thing.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.MainActivity;

import app.cleanup.AppExecutors;
import app.dialog.MessageHandler;
import callbacks.DismissCallback;

public final class DismissListener implements DismissCallback {
    public final int mode;
    public final MessageHandler dialog;

    public DismissListener(MessageHandler dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        MessageHandler handler = this.dialog;
        switch (this.mode) {
            case 0:
                boolean temp = MainActivity.debugMode;
                // Throws ClassCastException if the dialog's target is not a MainActivity.
                MainActivity activity = (MainActivity) handler.target;
                MainTask task = new MainTask(activity, 1);
                // Runs off the UI thread; MainTask mode 1 posts its view work back through the
                // activity handler.
                AppExecutors.executor.execute(task);
                break;
            default:
                boolean temp2 = MainActivity.debugMode;
                MainActivity activity2 = (MainActivity) handler.target;
                MainTask task2 = new MainTask(activity2, 1);
                AppExecutors.executor.execute(task2);
        }
    }
}
