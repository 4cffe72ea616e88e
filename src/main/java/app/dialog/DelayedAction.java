/*
 * Runnable that delivers a stored delay value to one of three targets, chosen by kind: 0 logs the
 * value and calls delayFallback on the TimedDialog held by an AdCallbackRouter, 1 passes it to a
 * DuplicateScanningActivity, and any other kind hands it to O4_2.a. The target is only cast inside
 * run, so each caller must pair the kind with an object of the matching type, or a
 * ClassCastException is thrown when it runs.
 */
package app.dialog;

import com.inmobi.media.O4_2;

import app.ads.callbacks.AdCallbackRouter;
import ads2.AppHelper;

import ads2.Logger2;

import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity;

public final class DelayedAction implements Runnable {
    public final int kind; // selects the target type: 0, 1, or any other value
    public final Object target;
    public final long delay;

    public DelayedAction(Object target, long delay, int kind) {
        this.kind = kind;
        this.target = target;
        this.delay = delay;
    }

    @Override
    public final void run() {
        long delayVal = this.delay;
        Object context = this.target;
        if (kind == 0) {
            AdCallbackRouter self = (AdCallbackRouter) context;
            // Dereferencing the router here throws a NullPointerException at once if the target is
            // null.
            self.getClass();

            String key = AppHelper.decodeText("", "");
            String suffix = AppHelper.decodeText("", "");
            Logger2.log(key, suffix + delayVal);

            // The router's target field must hold a TimedDialog; its fallback runs only after the
            // delay has been logged.
            TimedDialog dialogRef = (TimedDialog) self.target;
            dialogRef.delayFallback();
        } else if (kind == 1) {
            DuplicateScanningActivity activity = (DuplicateScanningActivity) context;
            int initial = DuplicateScanningActivity.INITIAL_ZERO;
            activity.onDelayElapsed(delayVal);
        } else {
            O4_2.a((O4_2) context, delayVal);
        }
    }
}
