/*
 * Two shared single-thread executors, so scan jobs and observer jobs each run one at a time, in
 * the order they were submitted.
 */
package app.melbenex.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutors {
    public static final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService observerExecutor = Executors.newSingleThreadExecutor();
}
