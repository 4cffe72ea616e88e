/*
 * Follows both the process lifecycle and each activity's lifecycle to decide, on every return to
 * the foreground, whether to queue a delayed ad action. The activity callbacks keep
 * currentActivity and lastNonAdActivity up to date, skipping the activity classes of three ad SDKs
 * and screens matched by name. onStart reads those fields together with billing state, static
 * flags and configuration. The handler field must be assigned before the first ON_START event,
 * because onStart posts to it on every path that does not return early. On ON_STOP the last non-ad
 * activity is handed to RecallNotifier.
 */
package app.billing.holder;

import app.tasks.UpdateSheetHelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;

import melbenex.photosrecovery.allrecovery.MainActivity;

import ads2.AppHelper;
import app.identity.AdConfig2;
import app.measurement.lifecycle.ActionRunner;
import app.graphics.MultiActionRunnable;
import app.ui.AppContextHolder;
import app.billing.BillingRepository;
import app.billing.BillingRepositoryHolder;
import app.recall.RecallNotifier;
import app.utils.DebugLog;
import ads2.Logger2;
import util.ContextUtils;

public final class ActivityLifecycleTracker implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean adShowing = false;
    public static boolean firstLaunch = true;
    public static long lastResumeTime = 0;
    public Activity currentActivity;
    public Activity lastNonAdActivity;
    public Handler handler;

    public ActivityLifecycleTracker() {

    }

    // Activities whose simple name matches both encoded markers are treated like ad screens.
    public static boolean isExcludedActivity(Activity activity) {
        if (activity == null) return false;
        String className = activity.getClass().getSimpleName();
        return className.startsWith(AppHelper.decodeText("", ""))
                && className.endsWith(AppHelper.decodeText("", ""));
    }

    public static String getLogTag() {
        return AppHelper.decodeText("", "");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the field, even one that was not the current activity, so
        // onStart must allow for null here.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;

        // Only screens that are not ad activities are remembered, so a recall scheduled on stop
        // targets the last app screen rather than an ad overlay.
        if (!(activity instanceof AdActivity) && !(activity instanceof InMobiAdActivity) &&
                !(activity instanceof AudienceNetworkActivity) && !isExcludedActivity(activity)) {
            this.lastNonAdActivity = activity;
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        Logger2.log(AppHelper.decodeText("", "").concat(activity.getClass().getSimpleName()));

        if (!(activity instanceof AdActivity) && !(activity instanceof InMobiAdActivity) &&
                !(activity instanceof AudienceNetworkActivity) && !isExcludedActivity(activity)) {
            this.lastNonAdActivity = activity;
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        BillingRepository repository = BillingRepositoryHolder.repository;
        // Purchases are refreshed first and readiness is checked after; when billing is ready the
        // tracker only notifies MultiKindHolder and posts nothing to the handler.
        repository.refreshPurchases();


        if (repository.isBillingReady()) {
            MultiKindHolder.getInstance().notifyAppStart(
                    AppContextHolder.getAppContext()
            );
            return;
        }

        adShowing = false;
        Logger2.logWithTag(
                getLogTag(),
                AppHelper.decodeText("", "") + currentActivity
        );
        if (ContextUtils.isRestricted(AppContextHolder.application)) {
            Logger2.logWithTag(getLogTag(), AppHelper.decodeText("", ""));
        } else if (!firstLaunch) {
            Logger2.logWithTag(getLogTag(), AppHelper.decodeText("", ""));
            firstLaunch = true;
        } else if (AdConfig2.getInstance().settings.enabled) {
            DebugLog.logInfo(getLogTag(), AppHelper.decodeText("", ""));
        } else {
            // No delayed show while the update helper is active or the activity is restricted.
            boolean skipAd = false;
            if (currentActivity instanceof MainActivity) {
                UpdateSheetHelper helper = ((MainActivity) currentActivity).updateSheetHelper;
                // Only a helper that exists, has started and has updateState 1 blocks the post;
                // any other state leaves skipAd false.
                skipAd = helper != null && helper.updateState == 1 && helper.started;
                if (skipAd) {
                    DebugLog.logInfo(getLogTag(), AppHelper.decodeText("", ""));
                }

                // The restricted-activity check applies only to MainActivity; for any other
                // current activity, including null, skipAd stays false.
                skipAd = skipAd || ContextUtils.isRestrictedActivity(currentActivity);
            }

            if (!skipAd) {
                // Queued 20 ms later with selector 24, so it runs after this callback has
                // returned.
                handler.postDelayed(new MultiActionRunnable(this, 24), 20);
            }
        }
        // Posted on every path that reaches here, whichever branch above ran, including the
        // restricted and disabled ones.
        handler.postDelayed(new ActionRunner(this, 2), 200);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger2.logWithTag(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "") + lastNonAdActivity
        );
        // lastNonAdActivity is null until a non-ad activity has started or resumed; exceptions are
        // caught and printed so a scheduling failure does not escape the lifecycle callback.
        try {
            RecallNotifier.scheduleRecallForActivity(lastNonAdActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
