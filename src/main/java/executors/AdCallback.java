/*
 * An Executor singleton created on the first getInstance call. All tasks share one worker thread,
 * so they never overlap and run in the order they were submitted.
 */
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor: one worker thread, tasks run in order. */
public final class AdCallback implements Executor {
    private static AdCallback instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized makes threads racing on first use get the same executor.
     */
    public static synchronized AdCallback getInstance() {
        if (instance == null) {
            instance = new AdCallback();
        }
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
