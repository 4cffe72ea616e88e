package runnables;

import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;

/** Posted by a progress dialog: kind 0 decides whether to show the ad or finish, any other kind dismisses it. */
public final class MessageRunnable implements Runnable {
    public final BaseProgressDialog dialog;
    public final int kind;

    public MessageRunnable(BaseProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            dialog.checkDismissState();
        } else {
            dialog.dismiss();
        }
    }
}
