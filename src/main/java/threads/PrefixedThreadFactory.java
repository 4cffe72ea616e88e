/*
 * A thread factory that names each new thread from a fixed prefix, a dash and a per-factory
 * counter starting at 1.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names its threads prefix-1, prefix-2, ... */
public final class PrefixedThreadFactory implements ThreadFactory {
    private final String prefix;
    /**
     * Atomic, so threads made at the same time from several callers still get distinct numbers.
     */
    private final AtomicInteger count = new AtomicInteger();

    public PrefixedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + count.incrementAndGet());
    }
}
