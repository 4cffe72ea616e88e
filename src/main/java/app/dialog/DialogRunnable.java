/*
 * Runnable bound to a TimedDialog: kind 0 calls its evaluateState, and any other kind dismisses
 * it.
 */
package app.dialog;

public final class DialogRunnable implements Runnable {
    public final int kind; // 0 = evaluate state, any other value = dismiss
    public final TimedDialog dialog;

    public DialogRunnable(TimedDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            dialog.evaluateState();
        } else {
            dialog.dismiss();
        }
    }
}
