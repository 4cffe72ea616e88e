// Stands in for a media-player internal (renamed in this tree), the queue that feeds a MediaCodec from a handler thread: called members only.
package app.codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class AsyncCodecWrapper {
    public static final Object queueLock = new Object();
    private static final ArrayDeque<PendingBuffer> POOL = new ArrayDeque<>();

    public MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable waitCondition = new ConditionVariable();

    public static void recycle(PendingBuffer buffer) {
        synchronized (POOL) {
            POOL.add(buffer);
        }
    }
}
