/*
 * Drives a BaseProgressDialog from messages on the main looper. A 1030 message turns the counts
 * into a percent and redraws the text only when the count changes. It then decides whether the bar
 * follows the work or the dialog's own timed animation. Each 1030 message and each 1050 tick calls
 * tryFinish. A 1040 message fills the bar to 100, stops the animator and clears every pending
 * message, which also ends the 1050 loop.
 */
package events;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;

import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;

/**
 * Main-thread handler of a progress dialog (kind 7): 1030 carries the work's progress (arg1 of
 * arg2), 1040 ends the bar, 1050 retries the finish once a second until the longest wait is over.
 */
public final class ProgressHandler extends Handler {
    public final BaseProgressDialog dialog;
    public final int kind;

    public ProgressHandler(BaseProgressDialog dialog, int kind) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        BaseProgressDialog d = this.dialog;
        switch (msg.what) {
            case 1030: {
                int current = msg.arg1;
                int total = msg.arg2;
                // For example, arg1 30 with arg2 120 gives 30 / 120 × 100 = 25.
                d.unusedInt = (int) (current / (float) total * 100.0f);
                // Redraw only when the count differs from the last count shown.
                if (d.unusedInt2 != current) {
                    d.updateMessage(current, total, msg.obj instanceof SpannableString ? (SpannableString) msg.obj : null);
                    d.unusedInt2 = current;
                }
                if (d.unusedFlag) {
                    // the bar follows the work once it has caught up with the timer
                    if (d.unusedInt3 <= d.unusedInt && d.unusedInt < 100) {
                        // The bar moves only once the work's percent has reached the timer's value
                        // and stays below 100, so it never jumps back.
                        d.updateProgress(d.unusedInt);
                    }
                } else if (total > 20 && d.lastProgress > 10 && d.lastProgress > d.unusedInt) {
                    d.unusedFlag = true;
                    d.unusedInt3 = d.lastProgress;
                } else if (d.paused && System.currentTimeMillis() - d.startTime > d.minWaitMillis) {
                    if (d.unusedInt > d.lastProgress) {
                        ValueAnimator animator = d.animator;
                        if (animator != null) {
                            animator.setIntValues(d.lastProgress, d.unusedInt);
                            animator.setDuration(200L);
                        }
                    } else {
                        d.unusedFlag = true;
                        d.unusedInt3 = d.lastProgress;
                    }
                }
                d.tryFinish();
                return;
            }
            case 1040: {
                d.updateProgress(100);
                if (d.animator != null) {
                    d.animator.cancel();
                    d.animator.removeAllUpdateListeners();
                }
                // Passing null removes every pending message and callback, including a queued
                // 1050.
                removeCallbacksAndMessages(null);
                return;
            }
            case 1050: {
                d.tryFinish();
                // Schedules another 1050 one second later until isTimedOut.
                if (!d.isTimedOut()) {
                    sendEmptyMessageDelayed(1050, 1000L);
                }
                return;
            }
            default:
        }
    }
}
