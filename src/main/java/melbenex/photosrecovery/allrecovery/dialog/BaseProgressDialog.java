/*
 * Base for blocking progress dialogs that keep the user waiting within a configured window while
 * work runs. Before finishing, they may call AdConfig2.show. setupDialog works out minWaitMillis
 * and maxWaitMillis, starts a progress animator over the maximum, and sets a state code: 100 at
 * start, 102 ready to finish, 103 available while backgrounded, 104 shown. tryFinish, guarded by
 * finishGuard, runs the subclass's onFinish at most once, after sending message 1040. Subclasses
 * supply the views, progress and message updates, and onFinish. While open, the dialog pauses
 * SyncFlags and suppresses one app-open show.
 */
package melbenex.photosrecovery.allrecovery.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import appstate.AppEnvironment;
import appstate.AppState;

import app.analytics.FeatureGate;

import melbenex.photosrecovery.allrecovery.ad.openad.AppOpenManager;
import melbenex.photosrecovery.allrecovery.PostCheckCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import media.files.SyncFlags;

import app.identity.AdConfig2;

import app.strings.StringUtils;

import events.ProgressHandler;

import base.BaseDialog;

import tasks.RetryRunnable;


import app.config.RemoteConfig;


import app.work.AppUtils;

import app.platform2.MediaFileUtils;

import runnables.MessageRunnable;

import ads2.AppHelper;

import listeners.ProgressUpdateListener;

public abstract class BaseProgressDialog extends BaseDialog implements DefaultLifecycleObserver {
    public static final int DEFAULT_ID = 0;
    public final AppCompatActivity activity;
    public int unusedInt, unusedInt2 = -1, unusedInt3;
    /**
     * timedOut is set only by onTimeout. inBackground follows the activity's onStop and onStart.
     */
    public boolean unusedFlag, timedOut, inBackground, paused;
    public ValueAnimator animator;
    public boolean isDismissed;
    public int lastProgress;
    /**
     * The constructor sets the defaults of 3000 and 15000 ms; setupDialog overwrites them and sets
     * startTime, which both waits are measured from.
     */
    public long minWaitMillis, maxWaitMillis, startTime;
    public int state;
    private static final int DEFAULT_VALUE = 100;
    public final String logTag = StringUtils.get("", "");
    public final ProgressHandler handler = new ProgressHandler(this, 7);
    /**
     * compareAndSet lets only the first passing tryFinish call go on, even if the timeout and
     * callbacks race.
     */
    public final AtomicBoolean finishGuard = new AtomicBoolean(false);

    public abstract void initViews();

    public abstract void onFinish();

    public abstract void updateProgress(int progress);

    public abstract void updateMessage(int current, int total, SpannableString text);

    public BaseProgressDialog(AppCompatActivity activity) {
        super(activity);
        this.state = DEFAULT_VALUE;
        this.minWaitMillis = 3000L;
        this.maxWaitMillis = 15000L;
        this.activity = activity;
    }

    @Override
    public void setupDialog() {
        // Not cancelable, so only code calling dismiss closes it.
        setCancelable(false);
        initViews();
        // Cleared again in dismiss, so the flag stays paused exactly while the dialog is open.
        SyncFlags.syncFlag.paused = true;
        final AppCompatActivity activity = this.activity;
        // Lets onStart and onStop track the activity in the foreground; dismiss removes this
        // observer.
        activity.getLifecycle().addObserver(this);
        final Context context = this.getContext();
        final AppState state = AppEnvironment.state;
        long minWaitMillis;
        // Premium users get no minimum wait. Without a context it is 3000 ms, debug builds read
        // remote config, and otherwise config seconds with default 3 are converted. Example: a
        // configured 5 gives 5000 ms.
        if (state.isPremium()) {
            minWaitMillis = 0L;
        } else if (context == null) {
            minWaitMillis = 3000L;
        } else if (RemoteConfig.getInstance().openDebug) {
            minWaitMillis = app.ads.callbacks.RemoteConfig.getInstance().junkProgressDialogMinTime;
            Logger.debug(FeatureGate.logTag, StringUtils.get("", "") + minWaitMillis);
        } else {
            final int seconds = AppHelper.getConfigInt(context, null, StringUtils.get("", ""), 3);
            Logger.debug(FeatureGate.logTag, StringUtils.get("", "") + seconds + StringUtils.get("", ""));
            // Multiplying by 1000L makes the result a long.
            minWaitMillis = seconds * 1000L;
        }
        this.minWaitMillis = minWaitMillis;
        final Context context2 = this.getContext();
        long maxWaitMillis;
        // The maximum wait does not depend on premium status; the same fallbacks apply with a
        // default of 15 seconds.
        if (context2 == null) {
            maxWaitMillis = 3000L;
        } else if (RemoteConfig.getInstance().openDebug) {
            maxWaitMillis = app.ads.callbacks.RemoteConfig.getInstance().junkProgressDialogMaxTime;
            Logger.debug(FeatureGate.logTag, StringUtils.get("", "") + maxWaitMillis);
        } else {
            final int seconds2 = AppHelper.getConfigInt(context2, null, StringUtils.get("", ""), 15);
            Logger.debug(FeatureGate.logTag, StringUtils.get("", "") + seconds2 + StringUtils.get("", ""));
            maxWaitMillis = seconds2 * 1000L;
        }
        this.maxWaitMillis = maxWaitMillis;
        this.startTime = System.currentTimeMillis();
        // Premium users return with state 102 and no animator, so only timedOut and the zero
        // minimum wait stand before finishing.
        if (state.isPremium()) {
            this.state = 102;
            return;
        }
        (this.animator = ValueAnimator.ofInt(1, 100)).addUpdateListener(new ProgressUpdateListener(this, 1));
        // The 1-to-100 animator spans the whole maximum wait and runs once. Example: 15000 ms is
        // about 150 ms per step.
        this.animator.setDuration(this.maxWaitMillis);
        this.animator.setRepeatCount(0);
        this.animator.start();
        // The animator has already started, so progress still moves when this path sets 102.
        if (util.ContextUtils.shouldSkipAds(activity)) {
            this.state = 102;
            return;
        }
        // WaMediaDeleteProgressDialog never takes this path. On success, state stays 100 and a
        // PostCheckCallback is installed. If AdConfig2 is available, MessageRunnable(this, 0) is
        // posted after the minimum wait; otherwise openPermissionSettings(7L) is called.
        if (!(this instanceof WaMediaDeleteProgressDialog) && FeatureGate.checkFlag(this.getContext(), StringUtils.get("", ""), StringUtils.get("", ""), app.ads.callbacks.RemoteConfig.getInstance().openFullReward)) {
            AdConfig2.getInstance().state.callback = new PostCheckCallback(this, 12);
            if (AdConfig2.getInstance().isAvailable()) {
                this.handler.postDelayed(new MessageRunnable(this, 0), this.minWaitMillis);
            } else {
                AppUtils.openPermissionSettings(7L);
            }
        }
        else {
            this.state = 102;
        }
    }

    /**
     * Marks the next app-open start as one to skip, so leaving and returning during progress does
     * not open the loading screen.
     */
    public final void show() {
        super.show();
        AppOpenManager.skipNextShow = false;
    }

    /**
     * Reverses everything setupDialog and show set. Dropping the AdConfig2 callback stops it from
     * reaching this dialog after it closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        SyncFlags.syncFlag.paused = false;
        AppOpenManager.skipNextShow = true;
        this.activity.getLifecycle().removeObserver(this);
        this.isDismissed = true;
        if (this.animator != null) {
            this.animator.cancel();
            this.animator.removeAllUpdateListeners();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        AdConfig2.getInstance().state.callback = null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.inBackground = true;
    }

    /**
     * Back in the foreground, 104 becomes 102 so tryFinish can pass. State 103 is retried by
     * RetryRunnable after one second.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        this.inBackground = false;
        if (this.state == 104) {
            this.state = 102;
        }
        if (this.state == 103) {
            this.handler.postDelayed(new RetryRunnable(this, 13), 1000L);
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    /**
     * Passes if state is 102, timedOut is set and the minimum wait has elapsed, or if state is
     * 100, timedOut is set and the maximum wait is exceeded. Examples: 102, timed out, 3500 ms
     * elapsed against a 3000 minimum finishes; 100 at 16000 ms against 15000 finishes; 103 or 104
     * never pass.
     */
    public final void tryFinish() {
        final boolean canFinish = this.state != 100 && (this.state == 102 && this.timedOut && System.currentTimeMillis() - this.startTime > this.minWaitMillis);
        if ((!canFinish && (this.state != 100 || !this.timedOut || !this.isTimedOut())) || !this.finishGuard.compareAndSet(false, true)) {
            return;
        }
        final long elapsed = System.currentTimeMillis() - this.startTime;
        Logger.debug(this.logTag, StringUtils.get("", "") + elapsed);
        // Message 1040 is sent before onFinish runs on the calling thread.
        this.handler.sendEmptyMessage(1040);
        this.onFinish();
    }

    public final boolean isTimedOut() {
        return System.currentTimeMillis() - this.startTime > this.maxWaitMillis;
    }

    /**
     * Blocks the calling thread for an amount that depends on n, and premium users wait less:
     * below 2 it is 500 or 2000 ms, 2 to 9 is 50 or 300, 10 to 19 is 20 or 100, and 20 or more
     * returns at once. It suits worker threads, not the UI thread.
     */
    public static void sleepForProgress(final int n) {
        shortRange: {
            if (n >= 2) {
                break shortRange;
            }
            try {
                if (AppEnvironment.state.isPremium()) {
                    Thread.sleep(500L);
                } else {
                    Thread.sleep(2000L);
                }
                return;
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
                return;
            }
        }
        midRange: {
            if (n >= 10) {
                break midRange;
            }
            try {
                if (AppEnvironment.state.isPremium()) {
                    Thread.sleep(50L);
                } else {
                    Thread.sleep(300L);
                }
                return;
            }
            catch (InterruptedException ex2) {
                ex2.printStackTrace();
                return;
            }
        }
        if (n < 20) {
            try {
                if (AppEnvironment.state.isPremium()) {
                    Thread.sleep(20L);
                } else {
                    Thread.sleep(100L);
                }
            }
            catch (InterruptedException ex3) {
                ex3.printStackTrace();
            }
        }
    }

    /**
     * Setting timedOut first is what lets either branch of tryFinish pass.
     */
    public void onTimeout() {
        this.timedOut = true;
        Logger.debug(this.logTag, StringUtils.get("", ""));
        this.tryFinish();
    }

    /**
     * If AdConfig2 is available and the activity is in the background, state becomes 103 for
     * onStart to retry. In the foreground, state becomes 104, settings are disabled and show is
     * called. If it is unavailable before the maximum wait, openPermissionSettings(7L) is called
     * and state is unchanged. After the maximum wait, state becomes 102 and tryFinish is called.
     */
    public final void checkDismissState() {
        final AdConfig2 instance = AdConfig2.getInstance();
        final String logTag = this.logTag;
        if (instance.isAvailable()) {
            if (this.inBackground) {
                this.state = 103;
                return;
            }
            this.state = 104;
            Logger.debug(logTag, StringUtils.get("", "") + (System.currentTimeMillis() - this.startTime));
            final AdConfig2 instance2 = AdConfig2.getInstance();
            instance2.settings.enabled = false;
            instance2.show(this.activity, false);
        }
        else {
            if (!this.isTimedOut()) {
                Logger.debug(logTag, StringUtils.get("", ""));
                AppUtils.openPermissionSettings(7L);
                return;
            }
            Logger.debug(logTag, StringUtils.get("", ""));
            this.state = 102;
            this.tryFinish();
        }
    }

    /**
     * Can be called from worker threads, since the handler delivers on its own looper. Message
     * 1030 carries the counts in arg1 and arg2 and the formatted text in obj.
     */
    public final void sendProgressMessage(final int current, final int total) {
        final Message message = this.handler.obtainMessage();
        message.arg1 = current;
        message.arg2 = total;
        message.what = 1030;
        message.obj = AppHelper.formatProgress(current, total);
        this.handler.sendMessage(message);
    }

    /**
     * Returns true after posting a MessageRunnable for two cases: 1 for a FileNotFoundException
     * whose message contains the matched text, and 2 when available storage is below the file size
     * plus 20. The size uses integer division twice before the float conversion, so it truncates.
     * false leaves handling to the caller.
     */
    public final boolean handleException(final String path, final Exception ex) {
        if (ex instanceof FileNotFoundException) {
            final String message = ex.getMessage();
            if (!TextUtils.isEmpty(message) && message.contains(StringUtils.get("", ""))) {
                this.handler.post(new MessageRunnable(this, 1));
                return true;
            }
        }
        if (AppHelper.getAvailableStorageGb() < (float)(new File(path).length() / MediaFileUtils.getSizeBase() / MediaFileUtils.getSizeBase()) + 20.0f) {
            this.handler.post(new MessageRunnable(this, 2));
            return true;
        }
        return false;
    }
}
