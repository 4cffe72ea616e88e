/*
 * Decides, each time the whole app comes to the foreground, whether to open OpenAdLoadingActivity.
 * Activity callbacks track the current activity, and ProcessLifecycleOwner delivers the app-wide
 * ON_START. onStart stops at the first reason not to open the screen: premium user, shouldSkipAds,
 * a one-time suppression flag, an active AdConfig2 config, or a busy MainActivity. The static
 * flags are shared with BaseProgressDialog, which suppresses one show while its dialog is visible.
 */
package melbenex.photosrecovery.allrecovery.ad.openad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.bumptech.glide.d_2;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.PhotoApplication;

import progress.ProgressState;

import appstate.AppEnvironment;
import appstate.AppState;

import logging.Logger;

import app.billing.holder.ActivityLifecycleTracker;
import app.billing.holder.MultiKindHolder;

import app.identity.AdConfig2;

import app.strings.StringUtils;

import app.ui.AppContextHolder;
import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity;

import util.ContextUtils;
import android.content.Intent;

import utils.ViewUtils;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set on start and resume. Nulled when any activity is destroyed, even one that is not
     * current, so it can stay null until the next start.
     */
    public Activity currentActivity;
    /**
     * Static and shared by all instances; onStart resets it to false for non-premium users.
     */
    public static boolean isShowing = false;
    /**
     * Despite its name, true allows a show. false suppresses exactly one foreground start and is
     * then reset to true. BaseProgressDialog sets it false in show and true in dismiss.
     */
    public static boolean skipNextShow = true;
    public static long lastShownTime;

    public final Handler handler = new Handler();
    public final String logTag = ActivityLifecycleTracker.getLogTag();

    /**
     * Both registrations happen here, so constructing a second instance would add a second set of
     * callbacks.
     */
    public AppOpenManager(PhotoApplication myApplication) {
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppState appState = AppEnvironment.state;
        // refresh runs before isPremium is read, so the premium check uses current state.
        appState.refresh();
        boolean premium = appState.isPremium();
        if (premium) {
            MultiKindHolder.getInstance().notifyAppStart(currentActivity);
            return;
        }
        isShowing = false;
        Logger.debug(logTag, StringUtils.get("", "") + currentActivity);

        boolean shouldSkip = ContextUtils.shouldSkipAds(AppContextHolder.getAppContext());

        if (shouldSkip) {
            Logger.debug(logTag, StringUtils.get("", ""));
            return;
        }
        // Example: a progress dialog is showing (flag false), the user leaves and returns; this
        // start is skipped and the flag becomes true again.
        if (!skipNextShow) {
            Logger.debug(logTag, StringUtils.get("", ""));
            skipNextShow = true;
            return;
        }

        boolean isMetricsReportingEnabled = AdConfig2.getInstance().config.active;

        if (isMetricsReportingEnabled) {
            Logger.debug(logTag, StringUtils.get("", ""));
            return;
        }
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            ProgressState state = mainActivity.progressState;
            // Busy means a non-null progress state with status 1 and active set. The dialog check
            // also applies only to MainActivity.
            boolean isProcessing = state != null && state.status == 1 && state.active;
            if (isProcessing) {
                Logger.debug(logTag, StringUtils.get("", ""));
                return;
            }

            boolean isDialogShowing = ViewUtils.isDialogShowing(currentActivity);
            if (isDialogShowing) {
                return;
            }
        }
        // The 20 ms task re-reads currentActivity when it runs, because onActivityDestroyed may
        // have nulled it or another activity may have become current in the meantime.
        handler.postDelayed(() -> { if (currentActivity != null) currentActivity.startActivity(new Intent(currentActivity, OpenAdLoadingActivity.class)); }, 20);
    }
}
