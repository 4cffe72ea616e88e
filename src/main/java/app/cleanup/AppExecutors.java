/*
 * Three process-wide pools made at class load: one cached and unbounded, one single thread for
 * serial work, one with four fixed threads.
 */
package app.cleanup;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared thread pools. */
public final class AppExecutors {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final Executor io = Executors.newFixedThreadPool(4);

    private AppExecutors() {
    }
}
