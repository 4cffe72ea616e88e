/*
 * A lazily created singleton. Its executor has one thread, so tasks run in the order they are
 * posted and each starts only after the previous one ends.
 */
package dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted work, in order, on one background thread. */
public final class Dispatcher {
    private static Dispatcher instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized makes threads racing on first use get the same instance.
     */
    public static synchronized Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
