package app.executor;

import java.util.concurrent.ExecutorService;

/** Holds an executor for the component that asked for it. */
public final class ExecutorHolder {
    public final ExecutorService executor;
    public final int kind;

    public ExecutorHolder(ExecutorService executor, int kind) {
        this.executor = executor;
        this.kind = kind;
    }
}
