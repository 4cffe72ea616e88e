/*
 * Static wrappers around newer Android platform APIs: Topics request builders, Measurement source
 * registration, activity options, scheduler namespacing and surface lifecycle. Each method makes a
 * single call on the object passed in and returns that call's result where there is one. None of
 * them checks the API level, so callers must only invoke them on devices that provide the wrapped
 * method.
 */
package app.tasks;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;
import android.app.job.JobScheduler;
import android.net.Uri;
import android.os.OutcomeReceiver;
import android.view.SurfaceView;

import java.util.concurrent.Executor;

public abstract class ApiCompat {
    /**
     * Topics requests built this way are attributed to the given ads SDK name rather than to the
     * calling app's default.
     */
    public static GetTopicsRequest.Builder setAppLovinSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("AppLovin");
    }

    public static void registerSource(MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
        // The null InputEvent makes the platform record this as a view source rather than a click
        // source.
        manager.registerSource(uri, null, executor, receiver);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder setGmsAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }

    // mode 1 allows background activity starts from the pending intent
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static JobScheduler forWorkManagerNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        activityOptions.setShareIdentityEnabled(false);
    }

    public static void setDetachedSurfaceLifecycle(SurfaceView surfaceView) {
        // The value is passed through unchanged to the platform's surface lifecycle setting.
        surfaceView.setSurfaceLifecycle(2);
    }
}
