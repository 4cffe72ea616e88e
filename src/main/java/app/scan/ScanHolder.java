package app.scan;

import app.storage.SwitchingDelegate;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State shared by one file scan: who gets the results, the files found so far, the free limit
 * and the counters of the scan tasks.
 */
public final class ScanHolder {
    public final int kind;
    public SwitchingDelegate delegate;
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();
    public int freeLimit;
    public ExecutorService executor;
    public final AtomicInteger taskCount = new AtomicInteger();
    public final AtomicInteger resultCount = new AtomicInteger();

    public ScanHolder(int kind) {
        this.kind = kind;
    }

    /** Marks the scan finished and, unless it was stopped, tells the delegate. */
    public final synchronized void finish(SwitchingDelegate delegate) {
        if (this.finished.getAndSet(true)) {
            return;
        }
        if (this.executor != null) {
            this.executor.shutdown();
        }
        if (!this.stopped.get() && delegate != null && delegate == this.delegate) {
            delegate.onScanFinished();
        }
    }
}
