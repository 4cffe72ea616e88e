// Stands in for a media player audio sink internal (renamed in this tree): called members only, no work.
package app.sink;

import java.util.concurrent.ExecutorService;

public final class TimerHolder {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
