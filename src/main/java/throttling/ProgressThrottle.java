package throttling;

import android.os.SystemClock;

/** Slows a per-item loop so that a short batch still shows its progress. */
public final class ProgressThrottle {
    /** The least time a whole batch takes, in ms. */
    private static final long MIN_BATCH_MILLIS = 1500L;
    private static final long MAX_STEP_MILLIS = 300L;

    /** Called once per item of a batch of {@code total} items, on a worker thread. */
    public static void throttle(int total) {
        if (total <= 0) {
            return;
        }
        long step = Math.min(MAX_STEP_MILLIS, MIN_BATCH_MILLIS / total);
        if (step > 0) {
            SystemClock.sleep(step);
        }
    }
}
