// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.WeakHashMap;

public class PeriodicRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final WeakHashMap<Runnable, Boolean> tasks = new WeakHashMap<>();
    public long intervalMs;
    public Runnable tick;
}
