/*
 * Tracks one activity through a relaunch by lifecycle callbacks. Once the tracked instance is
 * destroyed without having been started, the next pause of any activity tries to queue a stop of
 * the old instance on the main thread. The flags record what has happened and let that stop be
 * queued at most once; queueStop matches the paused activity's token and hash code against the
 * recorded ones before posting the stop through the handles found by ActivityRestarter.
 */
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches the activity being relaunched so that the old instance is stopped before it is destroyed. */
public final class RelaunchCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    /**
     * Kept apart from activity, which is cleared on destroy, so the old instance can still be
     * matched by hash code afterwards.
     */
    public final int recreatingHashCode;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean stopQueued = false;

    public RelaunchCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {
        // All three flags are checked before queueStop, so no reflection runs once the stop is
        // queued or the tracked instance has started.
        if (destroyed && !stopQueued && !started && queueStop(currentlyRecreatingToken, recreatingHashCode, activity)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    // stops the old instance through the activity thread when it is still the one being recreated
    private static boolean queueStop(Object token, int hashCode, Activity activity) {
        try {
            Object stoppedToken = ActivityRestarter.fieldToken.get(activity);
            // Reference comparison: a different token or hash means the paused activity is not the
            // one being recreated, so nothing is posted.
            if (stoppedToken != token || activity.hashCode() != hashCode) {
                return false;
            }
            Object thread = ActivityRestarter.fieldInstance.get(activity);
            // Posted at the front of the main queue so the stop runs ahead of other pending
            // messages.
            ActivityRestarter.handler.postAtFrontOfQueue(() -> {
                try {
                    if (ActivityRestarter.primaryHook != null) {
                        ActivityRestarter.primaryHook.invoke(thread, stoppedToken, false, "AppCompat recreation");
                    } else {
                        ActivityRestarter.fallbackHook.invoke(thread, stoppedToken, false);
                    }
                } catch (Throwable ignored) {
                    // the old instance stops the usual way
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
