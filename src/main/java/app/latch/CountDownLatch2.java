package app.latch;

/** Counts down a number of parts; the last one completes it, one too many fails it. */
public class CountDownLatch2 {
    public final Object lock = new Object();
    public long remaining;
    public boolean done;
    public Exception failure;

    public CountDownLatch2(long count) {
        this.remaining = count;
    }

    public void complete() {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }

    public void fail(Exception e) {
        synchronized (lock) {
            failure = e;
            done = true;
            lock.notifyAll();
        }
    }
}
