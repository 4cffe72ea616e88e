package app.imageexec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background threads image work runs on. */
public final class ImageExecutors {
    public static final ExecutorService background = Executors.newFixedThreadPool(2);

    private ImageExecutors() {
    }
}
