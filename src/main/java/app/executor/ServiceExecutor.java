/*
 * Executor adapter that passes each command straight to a wrapped ExecutorService and keeps an
 * F0_2 beside it in a public field.
 */
package app.executor;

import com.applovin.impl.F0_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ServiceExecutor implements Executor {
    public final ExecutorService executorService;
    public final F0_2 callback;

    public ServiceExecutor(ExecutorService executorService, F0_2 callback) {
        this.executorService = executorService;
        this.callback = callback;
    }

    @Override
    public final void execute(Runnable command) {
        // The command runs asynchronously on the wrapped service, and any rejection the service
        // throws reaches the caller of execute.
        executorService.execute(command);
    }

}
