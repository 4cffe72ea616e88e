/*
 * Base bottom-sheet dialog that stays open for a bounded time while work runs, and decides when it
 * may close. setUpContent computes minDuration and maxDuration, records startTime and picks a
 * starting state. Unless billing is ready, it also animates progress over maxDuration and may wait
 * for an ad configuration. Workers report through sendProgress and call markFinished when done.
 * tryFinish then completes once the state's time condition holds, calling onFinished at most once.
 * The dialog observes the owner's lifecycle between setUpContent and dismiss, so stopping and
 * restarting the activity can change the state.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

import ads2.Logger2;
import app.ads.callbacks.AdCallbackRouter;
import app.analytics.FeatureGate;
import androidx.appcompat.app.AppCompatActivity;
import app.billing.BillingRepository;
import app.billing.BillingRepositoryHolder;
import app.billing.holder.ActivityLifecycleTracker;
import app.color.TaskRunnable;
import app.config.RemoteConfig;
import ads2.AppHelper;
import app.identity.AdConfig2;
import app.platform2.MediaFileUtils;
import app.ui.AppContextHolder;
import app.ui.BottomSheetDialogBase;
import util.ContextUtils;
import app.work.AppUtils;
import media.files.SyncFlags;

public abstract class TimedDialog extends BottomSheetDialogBase implements DefaultLifecycleObserver {

    public int unusedFlag;
    public int unusedIndex;
    /**
     * Set by dismiss and never cleared.
     */
    public boolean dismissed;
    public ValueAnimator progressAnimator;
    public int unusedCounter;
    public boolean flag;
    /**
     * True between the owner's onStop and the next onStart; evaluateState uses it to defer work
     * while the activity is stopped.
     */
    public boolean stopped;
    /**
     * Set in setUpContent; every elapsed-time check measures from here.
     */
    public long startTime;
    /**
     * Set by markFinished; tryFinish never completes before it is true.
     */
    public boolean finishRequested;
    public boolean unusedToggle;
    public boolean premium;
    public final String logTag = AppHelper.decodeText("", "");
    /**
     * Defaults used until setUpContent overwrites both.
     */
    public long minDuration = 3000L;
    public long maxDuration = 15000L;
    /**
     * 100 waits for maxDuration and 102 waits for minDuration. 103 marks an available ad
     * configuration found while stopped, and 104 follows stopListening. Only 100 and 102 let
     * tryFinish complete.
     */
    public int state = 100;
    public int result = -1;
    /**
     * Bound to the main looper, so messages and posted runnables run on the UI thread whichever
     * thread sends them.
     */
    public final MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 0);
    /**
     * Guards onFinished so it runs once even if tryFinish is reached from several paths.
     */
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final AppCompatActivity owner;

    public TimedDialog(AppCompatActivity owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * Sleeps the calling thread. Below 2 it waits 1000 ms when billing is ready and 2000 ms
     * otherwise. From 2 to 9 it waits 300 ms, from 10 to 19 it waits 100 ms, and from 20 up it
     * returns at once.
     */
    public static void throttle(int i) {
        if (i < 2) {
            try {
                boolean ready = BillingRepositoryHolder.repository.isBillingReady();
                if(ready){
                    Thread.sleep(1000L);
                }else{
                    Thread.sleep(2000L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (i < 10) {
            try {
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (i < 20) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // back in the foreground: called from onStart
    public final void j() {
        stopped = false;
        // A 104 state becomes 102, so tryFinish can complete once minDuration has passed.
        if (state == 104) {
            state = 102;
        }
        // A state deferred while stopped is resumed one second after the activity starts again.
        if (state == 103) {
            handler.postDelayed(new TaskRunnable(this, 16), 1000L);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        stopped = true;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        j();
    }

    public abstract void updateProgress(int pct);

    public abstract void showMessage(int pct, int inDisk, SpannableString spannable);

    public abstract void onFinished();

    /**
     * False for RecoveryProgressDialog and its subclasses, which therefore skip the ad path in
     * setUpContent.
     */
    public boolean isStandalone() {
        return !(this instanceof RecoveryProgressDialog);
    }

    public boolean isConfigured() {
        Context context = getContext();
        String key = AppHelper.decodeText("", "");
        boolean openFullReward = app.ads.callbacks.RemoteConfig.getInstance().openFullReward;
        return FeatureGate.isEnabled(context, key, AppHelper.decodeText("", ""), openFullReward);
    }

    /**
     * Subclasses may return true to keep evaluateState off the ad path even when a configuration
     * is available.
     */
    public boolean canProceed() {
        return false;
    }

    public abstract void initViews2();

    @Override
    public void setUpContent() {
        setCancelable(false);
        initViews2();
        // Paused here and resumed in dismiss, so each setUpContent needs a matching dismiss.
        SyncFlags.syncFlag.paused = true;
        AppCompatActivity activity = this.owner;
        // Registered so onStart and onStop reach this dialog; dismiss removes it.
        activity.getLifecycle().addObserver(this);
        Context context = this.getContext();
        BillingRepository billingRepository = BillingRepositoryHolder.repository;
        boolean billingReady = billingRepository.isBillingReady();
        long num;
        // minDuration is 0 when billing is ready and 3000 ms without a context. In debug mode it
        // is the remote value; otherwise it is the configured seconds times 1000, e.g. the default
        // 3 gives 3000 ms.
        if (billingReady) {
            num = 0;
        } else {
            if (context == null) {
                num = 3000;
            } else {
                boolean useRemoteTimes = RemoteConfig.getInstance().openDebug;
                if (useRemoteTimes) {
                    num = app.ads.callbacks.RemoteConfig.getInstance().junkProgressDialogMinTime;
                    Logger2.info(FeatureGate.logTag, AppHelper.decodeText("", "") + num);
                } else {
                    int seconds = AppHelper.getConfigInt(context, null, AppHelper.decodeText("", ""), 3);
                    Logger2.info(FeatureGate.logTag, AppHelper.decodeText("", "") + seconds + AppHelper.decodeText("", ""));
                    num = (long) seconds * 1000L;
                }
            }
        }
        minDuration = num;
        Context temp = this.getContext();
        long maxDuration;
        long millis;
        // maxDuration ignores billing: it is 15000 ms without a context, the remote value in debug
        // mode, and otherwise the configured seconds times 1000 with a default of 15.
        if (temp == null) {
            millis = 15000L;
        } else {
            boolean useRemoteTimes = RemoteConfig.getInstance().openDebug;
            if (useRemoteTimes) {
                maxDuration = app.ads.callbacks.RemoteConfig.getInstance().junkProgressDialogMaxTime;
                Logger2.info(FeatureGate.logTag, AppHelper.decodeText("", "") + maxDuration);
            } else {
                int seconds = AppHelper.getConfigInt(temp, null, AppHelper.decodeText("", ""), 15);
                Logger2.info(FeatureGate.logTag, AppHelper.decodeText("", "") + seconds + AppHelper.decodeText("", ""));
                maxDuration = (long) seconds * 1000L;
            }
            millis = maxDuration;
        }
        this.maxDuration = millis;
        this.startTime = System.currentTimeMillis();
        // With billing ready the dialog starts in 102 with a minimum of 0, so it can finish as
        // soon as markFinished is called.
        if (billingRepository.isBillingReady()) {
            this.state = 102;
        } else {
            // Runs once from 1 to 100 across the whole maxDuration.
            progressAnimator = ValueAnimator.ofInt(1, 100);
            progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 0));
            progressAnimator.setDuration(this.maxDuration);
            progressAnimator.setRepeatCount(0);
            progressAnimator.start();
            if(ContextUtils.isActivityUnavailable(activity)){
                this.state = 102;
            }else{
                // Non-standalone dialogs, disabled configurations and unavailable activities all
                // fall back to state 102.
                if (!this.isStandalone() || !this.isConfigured()) {
                    state = 102;
                } else {
                    // On this path the state stays 100, so finishing waits for maxDuration unless
                    // the ad path changes the state.
                    AdConfig2.getInstance().config.listener = new AdCallbackRouter(this, 1);
                    AdConfig2 wrapper = AdConfig2.getInstance();
                    if (wrapper.isAvailable()) {
                        // The ad check waits minDuration; without an available configuration the
                        // fallback runs at once.
                        handler.postDelayed(new DialogRunnable(this, 0), minDuration);
                    } else {
                        delayFallback();
                    }
                }
            }
        }
    }

    public void delayFallback() {
        AppUtils.openPermissionSettings(7L);
    }

    @Override
    public final void show() {
        super.show();
        ActivityLifecycleTracker.firstLaunch = false;
    }

    @Override
    public void dismiss() {
        // Undoes what setUpContent and show started. Removing all handler callbacks drops any
        // pending delayed DialogRunnable or TaskRunnable posts.
        super.dismiss();
        SyncFlags.syncFlag.paused = false;
        ActivityLifecycleTracker.firstLaunch = true;
        this.owner.getLifecycle().removeObserver(this);
        dismissed = true;
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AdConfig2.getInstance().config.listener = null;
    }

    /**
     * If the time condition has not held yet, this call only records the request, and a later
     * tryFinish must complete it.
     */
    public void markFinished() {
        finishRequested = true;
        String content = AppHelper.decodeText("", "");
        Logger2.info(this.logTag, content);
        tryFinish();
    }

    public void stopListening() {
        AdConfig2 wrapper = AdConfig2.getInstance();
        wrapper.config.active = false;
        wrapper.load(this.owner);
    }

    public final void tryFinish() {
        int state = this.state;
        boolean shouldFinish;
        // In 102 with minDuration 3000, a call 2000 ms after start does nothing, while a call at
        // 3500 ms completes; the comparison is strict.
        if (state == 100) {
            shouldFinish = finishRequested && isTimedOut();
        } else if (state == 102) {
            shouldFinish = finishRequested && System.currentTimeMillis() - this.startTime > minDuration;
        } else {
            shouldFinish = false;
        }
        // compareAndSet lets only the first qualifying caller send message 1040 and call
        // onFinished.
        if (shouldFinish && this.completed.compareAndSet(false, true)) {
            String content = AppHelper.decodeText("", "") + (System.currentTimeMillis() - this.startTime);
            Logger2.info(this.logTag, content);
            handler.sendEmptyMessage(1040);
            onFinished();
        }
    }

    public final boolean isTimedOut() {
        return System.currentTimeMillis() - startTime > maxDuration;
    }

    /**
     * With a configuration available and canProceed false, the state becomes 103 if the activity
     * is stopped, or otherwise 104 with stopListening. Without that, the fallback runs again until
     * maxDuration passes, and then the state drops to 102 and finishing is tried.
     */
    public final void evaluateState() {
        boolean config = AdConfig2.getInstance().isAvailable();
        if (config && !canProceed()) {
            if (stopped) {
                state = 103;
                return;
            }
            state = 104;
            String content = AppHelper.decodeText("", "") + (System.currentTimeMillis() - startTime);
            Logger2.info(this.logTag, content);
            stopListening();
        } else if (!isTimedOut()) {
            Logger2.info(this.logTag, AppHelper.decodeText("", ""));
            delayFallback();
        } else {
            Logger2.info(this.logTag, AppHelper.decodeText("", ""));
            state = 102;
            this.tryFinish();
        }
    }

    /**
     * Message 1030 carries the values in arg1 and arg2 plus a span built from both, and it is
     * handled on the main thread.
     */
    public final void sendProgress(int pct, int inDisk) {
        Handler target = handler;
        Message message = target.obtainMessage();
        message.arg1 = pct;
        message.arg2 = inDisk;
        message.what = 1030;
        SpannableString span = ads2.AppHelper.buildSizeSpan(pct, inDisk);
        message.obj = span;
        target.sendMessage(message);
    }

    /**
     * Returns true after posting DialogRunnable mode 1 when the error should stop saving;
     * ScanRunnable then ends its loop.
     */
    public final boolean handleLoadError(Exception e, String filePath) {
        if (e instanceof FileNotFoundException) {
            String msg = e.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                if (msg.contains(AppHelper.decodeText("", ""))) {
                    this.handler.post(new DialogRunnable(this, 1));
                    return true;
                }
            }
        }

        // The file length divided twice by the size base; a missing file or an empty path gives 0.
        double length = new File(filePath).length() / MediaFileUtils.getSizeBase() / MediaFileUtils.getSizeBase();
        float fileGB = (float) length;

        int limit = FeatureGate.getLimitValue(AppContextHolder.getAppContext());
        float available = ads2.AppHelper.getAvailableStorageGb();
        // Blocks when free storage is below the file size plus 20, or when the gate's limit
        // exceeds free storage; with 25 free and a file of 10, the first test blocks because 25 <
        // 30.
        if (available < fileGB + 20) {
            this.handler.post(new DialogRunnable(this, 1));
            return true;
        } else if (limit > available) {
            this.handler.post(new DialogRunnable(this, 1));
            return true;
        }
        return false;
    }

}
