/*
 * Holds one process-wide single-thread executor, so tasks given to it run one at a time, in the
 * order they were submitted.
 */
package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
