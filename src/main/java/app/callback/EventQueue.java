package app.callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The crash reporter's breadcrumb log: when it started, and the worker that writes to it in order. */
public class EventQueue {
    public final long startTime = System.currentTimeMillis();
    public final Worker worker = new Worker();

    public static final class Worker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    // The breadcrumb lines written so far.
    public final java.util.List<String> lines = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
}
