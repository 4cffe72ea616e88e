package tasks;

import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;

/** Back in the foreground with an ad ready (kind 13): the progress dialog decides again. */
public final class RetryRunnable implements Runnable {
    public final BaseProgressDialog dialog;
    public final int kind;

    public RetryRunnable(BaseProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.checkDismissState();
    }
}
