package app.loader;

import androidx.core.util.Pools;

/** A thread-safe pool of reusable objects, holding at most the given number. */
public final class RecycledPool extends Pools.SynchronizedPool<Object> {
    public RecycledPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
