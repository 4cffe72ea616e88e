/*
 * Starts the ad SDK at most once per process. initialize() resolves the application context,
 * claims a shared atomic flag and queues a StartupTask on the SDK worker executor. A null
 * application context is logged and leaves the flag unset, so a later call can still start the
 * SDK.
 */
package app.adsdk;

import app.platform2.PlatformBridge;
import app.tasks.SdkExecutors;
import app.tasks.StartupTask;
import app.util4.AppUtils;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdSdkInitializer {
    public static final AtomicBoolean initStarted = new AtomicBoolean();
    public static volatile PlatformBridge executor = new PlatformBridge(2);

    public static void initialize(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            AppUtils.formatLogTag(null, "MyTarget cannot be initialized due to a null application context");
            return;
        }

        // compareAndSet lets exactly one caller through, even across threads; every later call
        // returns without queueing anything.
        if (!initStarted.compareAndSet(false, true)) {
            return;
        }
        AppUtils.formatLogTag(null, "MyTarget initialization");



        StartupTask task = new StartupTask(applicationContext, 1);
        SdkExecutors.worker.execute(task);
    }

    /** The same flag: set once the SDK's start-up has begun. */
    public static final AtomicBoolean initialized = initStarted;
}
