/*
 * Feeds each frame of a ValueAnimator into a progress dialog as lastProgress, while the dialog's
 * handler and tryFinish decide when it ends.
 */
package listeners;

import android.animation.ValueAnimator;

import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;

/** The timer of a progress dialog (kind 1): moves the bar until the work's own progress takes over. */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseProgressDialog dialog;
    public final int kind;

    public ProgressUpdateListener(BaseProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BaseProgressDialog d = this.dialog;
        d.lastProgress = (Integer) animation.getAnimatedValue();
        if (!d.unusedFlag && d.lastProgress < 100) {
            d.updateProgress(d.lastProgress);
        }
        // Only a frame of exactly 100 on a dialog not yet timed out posts message 1050 one second
        // later; every other frame, each one below 100 included, calls tryFinish.
        if (d.lastProgress == 100 && !d.isTimedOut()) {
            d.handler.sendEmptyMessageDelayed(1050, 1000L);
        } else {
            d.tryFinish();
        }
    }
}
