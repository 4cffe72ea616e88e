// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkExecutors {
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
}
