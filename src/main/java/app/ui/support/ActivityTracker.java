/*
 * Tracks the app's activities through the Application lifecycle callbacks. Each created activity
 * is pushed on a shared static stack and removed when destroyed, so getTopActivity and
 * isStackEmpty can be asked from anywhere. Two counters follow visibility: the static resumedCount
 * counts resumes minus pauses, and the instance field startedCount counts starts minus stops,
 * calling AdsInitializer.onAppBackground when it falls to zero. Each resume also queues a
 * StartupTask, clears a pending debug flag, and for ordinary activities shows at most one toast
 * chosen by PhotoApplication.memoryLevel.
 */
package app.ui.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;

import melbenex.photosrecovery.allrecovery.PhotoApplication;
import melbenex.photosrecovery.allrecovery.SplashActivity;
import melbenex.photosrecovery.allrecovery.activity.NotificationActivity;
import melbenex.photosrecovery.allrecovery.activity.NotificationRecallActivity;

import java.util.Stack;

import ads2.AppHelper;
import ads2.ClickGuard;
import app.tasks.StartupTask;
import app.ui.AppContextHolder;
import app.platform2.LocaleUtils;
import app.ads.AdsInitializer;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Instance field, not static, so only the callbacks registered on this object change it.
     */
    public int startedCount;
    /**
     * Changed only by the pause and resume callbacks and never reset.
     */
    public static int resumedCount;
    /**
     * Raw stack created lazily on the first onActivityCreated and null until then, which every
     * reader checks. Entries keep creation order, so the top is the most recently created activity
     * not yet destroyed.
     */
    public static Stack activityStack;

    /**
     * Returns null both before any activity was created and after all of them were destroyed.
     */
    public static Activity getTopActivity() {
        Stack stack = activityStack;
        if (!(stack == null || stack.isEmpty())) {
            return (Activity) activityStack.peek();
        }
        return null;
    }

    // True when no activity is open, or only a notification activity is
    public static boolean isStackEmpty() {
        boolean z = true;
        Stack abstractCollection = activityStack;
        if (abstractCollection == null || abstractCollection.size() == 0) {
            return z;
        } else if (activityStack.size() == 1) {
            Object top = activityStack.get(0);
            if ((top instanceof NotificationActivity) || (top instanceof NotificationRecallActivity)) {
                return z;
            }
        }
        return false;
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Lazy creation is why onActivityDestroyed and both getters must tolerate a null stack.
        if (activityStack == null) {
            activityStack = new Stack();
        }

        activityStack.push(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Stack stack = activityStack;

        // remove drops the first matching entry; an activity not on the stack leaves it unchanged.
        if (stack != null && (!stack.isEmpty())) {
            activityStack.remove(activity);
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // No lower bound: a pause without a matching resume drives the count below zero.
        resumedCount = resumedCount - 1;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        int count = resumedCount + 1;
        resumedCount = count;

        Context applicationContext = activity.getApplicationContext();
        // Runs on every resume, the splash and ad screens included, and passes the application
        // context rather than the activity.
        LocaleUtils.executor.execute(new StartupTask(applicationContext, 4));
        // One-shot: a set debugEnabled resets ClickGuard.lastTime to 0 and clears itself, so this
        // happens only on the first resume after it was set.
        if (PhotoApplication.debugEnabled) {
            ClickGuard.lastTime = 0L;
            PhotoApplication.debugEnabled = false;
        }
        // Splash and ad screens are skipped, so a pending toast waits for the next regular
        // activity. A memoryLevel of 1 shows a hint toast on the activity and 2 a tip toast on the
        // app context; both reset it to 0, so each shows once, and other values are left alone.
        if (!(activity instanceof SplashActivity) && !(activity instanceof AdActivity)) {
            if (PhotoApplication.memoryLevel == 1) {
                AppHelper.showHintToast(activity);
                PhotoApplication.memoryLevel = 0;
                return;
            }
            if (PhotoApplication.memoryLevel == 2) {
                Context appContext = AppContextHolder.getAppContext();
                AppHelper.showTipToast(appContext);
                PhotoApplication.memoryLevel = 0;
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        int count = this.startedCount + 1;
        this.startedCount = count;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int count = this.startedCount - 1;
        this.startedCount = count;
        // The app has moved to the background
        if (count == 0) {
            // Fires only on the stop that takes the count from 1 to 0. During a normal switch the
            // next activity starts before the old one stops, so the count stays above zero and
            // this is not called.
            AdsInitializer.onAppBackground();
        }

    }
}
