// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskQueue {
    public static final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final AtomicBoolean started = new AtomicBoolean();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
