/*
 * Runs many small deferred jobs through one Runnable. The constructor stores a target object and a
 * kind number, and run() switches on the kind, casts the target to the type that kind expects and
 * performs one action on it. The jobs include refreshing an audio session id, summing repeated
 * scan records, starting a timed scan, restarting an activity, watching storage, small UI updates
 * and hand-offs to ad library methods. The kind and target must match, because each case casts
 * without checking. Kind 29, or any number outside 0 to 28, treats the target as an ImmersionBar.
 */
package app.callback2;

import app.util2.DelayedAction;
import app.clean2.CleanSessionViewModel;
import app.cleanup.BackupHolder;
import app.cleanup.SelmeVioState;
import app.cleanup.SelmeVioTask;
import app.cleanup.ScanResultCallback;
import app.cleanup.ThumbnailLoader;
import app.config.RemoteConfig;
import ads2.AppHelper;
import app.coroutines.CoroutineLauncher;
import app.device.SystemUtils;
import app.dispatch3.DispatchTask;
import textinput.ExpandHelper;
import textinput.ExpandableIconDelegate;
import app.melbenex.storage.MediaFileObserver;
import app.melbenex.storage.StorageHelper;
import app.junk.prefs.JunkCachePreferences;
import app.latch.CountDownLatch2;
import app.listeners.ProgressListener;
import app.logging.AppLogger;
import app.media.analytics.ChatController;
import app.media.analytics.RunnableTask;
import app.media.analytics.TargetedTask;
import app.media.util.ExecutorQueue;
import app.media.util.PlatformInfo;
import app.recreate.ActivityRestarter;
import app.recreate.RelaunchCallbacks;
import app.scanner.ScannerConfig;
import app.storage.RecordDao;
import app.storage.ScanResultItem;
import app.storage.SwitchingDelegate;
import app.tasks.AdEventHandler;
import app.media.analytics.AdManager;
import app.tasks.ForwardingHandler;
import app.tasks.TaggedHolder;
import app.tasks.UpdateSheetHelper;
import app.timer.TimeoutState;
import app.timer.TimerHolder;
import app.transport.sync.EventBus;
import app.transport.upload.ViewHolder;
import app.ui.AppContextHolder;
import app.work.ImageHolder;
import ads2.Logger2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowInsets;
import android.widget.ImageView;

import com.android.dev.libfile.FileTest;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvedor.libmessagerecovery.ChatService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import androidx.lifecycle.LifecycleOwnerKt;
import com.gyf.immersionbar.ImmersionBar;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch of run(); it is set once at construction and never changed.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must be the one that kind casts to, or
     * run() throws ClassCastException.
     */
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EnhanceTaskState enhanceTaskState = (EnhanceTaskState) obj;
                int apiLevel = PlatformInfo.apiLevel;
                // Gets a fresh session id from the AudioManager and stores it on the ad manager,
                // then queues a kind-21 DelayedAction carrying the same id on the manager's
                // executor, so the stored id and the queued work agree.
                Integer audioSessionId = Integer.valueOf(SystemUtils.getAudioManager(enhanceTaskState.context).generateAudioSessionId());
                AdManager adManager = enhanceTaskState.adManager;
                adManager.sessionId = audioSessionId;
                ((ExecutorQueue) adManager.executorQueue).execute(new DelayedAction(21, adManager, audioSessionId));
                return;
            case 1:
                ChatController chatController = (ChatController) obj;
                // Dispatches event 1028 for the controller's current state while the sender is
                // still held; the release follows only after the dispatch call returns.
                chatController.dispatch(chatController.current(), 1028, new RunnableTask(14));
                chatController.sender.release();
                return;
            case 2:
                BackupHolder backupHolder = (BackupHolder) obj;
                ArrayList<ScanResultItem> queryAll = RecordDao.getInstance().queryAll();
                // With no stored records the saved size is reset to zero and every listener gets
                // progress 0 with code 4 and done true; this path does not check cancellation.
                if (queryAll.isEmpty()) {
                    Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                    JunkCachePreferences.INSTANCE.setLastDuplicateCleanSize(0L);
                    Iterator it = ((CopyOnWriteArraySet) backupHolder.listeners).iterator();
                    while (it.hasNext()) {
                        ((ProgressListener) it.next()).onProgress(0L, 4, true);
                    }
                    return;
                }
                // Sums the entries that share a path with at least one other entry.
                long j = 0;
                // Groups records by thumbnailPath, skipping null records and empty paths. The
                // first record on a path adds nothing, the second adds its own and the first one's
                // createdTime, and each later one adds only its own, so every record on a shared
                // path counts once. Example: createdTime 10, 20 and 30 on one path give 0, then
                // 30, then 60.
                HashMap hashMap = new HashMap();
                for (ScanResultItem scanResultItem : queryAll) {
                    if (scanResultItem != null) {
                        String str = scanResultItem.thumbnailPath;
                        if (!TextUtils.isEmpty(str)) {
                            long j2 = scanResultItem.createdTime;
                            List<ScanResultItem> list = (List) hashMap.get(str);
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(scanResultItem);
                            hashMap.put(str, list);
                            if (list.size() == 2) {
                                j += list.get(0).createdTime;
                            } else if (list.size() <= 2) {
                                continue;
                            }
                            j += j2;
                        }
                    }
                }
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + j);
                // The total is saved and sent to listeners only if the holder is not cancelled; a
                // cancelled run drops the result without notifying anyone.
                if (!backupHolder.isCancelled()) {
                    JunkCachePreferences.INSTANCE.setLastDuplicateCleanSize(j);
                    Iterator it2 = ((CopyOnWriteArraySet) backupHolder.listeners).iterator();
                    while (it2.hasNext()) {
                        ((ProgressListener) it2.next()).onProgress(j, 4, true);
                    }
                    return;
                }
                return;
            case 3:
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) obj;
                // Closes the disk cache and clears the field, so a second run finds null and does
                // nothing; a failed close is printed, and the field is still cleared.
                FileTest fileTest = (FileTest) thumbnailLoader.diskCache;
                if (fileTest != null) {
                    try {
                        fileTest.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    thumbnailLoader.diskCache = null;
                    return;
                }
                return;
            case 4:
                SelmeVioTask selmeVioTask = (SelmeVioTask) obj;
                SelmeVioState owner = selmeVioTask.owner;
                // Nothing happens while the owner's phase is 0.
                if (owner.phase != 0) {
                    // The view model is created lazily under the owner's lock and marked
                    // unfinished, so repeated runs reuse one view model instead of making a new
                    // one.
                    synchronized (owner) {
                        if (owner.scanTask == null) {
                            owner.scanTask = new CleanSessionViewModel();
                        }
                        owner.scanTask.finished = false;
                    }
                    SelmeVioState selmeVioState = selmeVioTask.owner;
                    // Resets the running total before the new scan reports sizes.
                    selmeVioState.totalSize = 0L;
                    CleanSessionViewModel cleanSessionViewModel = selmeVioState.scanTask;
                    if (cleanSessionViewModel != null) {
                        Context appContext = AppContextHolder.getAppContext();
                        String defaultTag = ScannerConfig.defaultTag;
                        // Scan timeout in milliseconds; 60 seconds when no context is available.
                        long timeoutMillis;
                        if (appContext == null) {
                            timeoutMillis = 60000L;
                        } else {
                            long timeoutSeconds;
                            // When openDebug is set, the timeout comes in seconds from the other
                            // RemoteConfig; otherwise it comes from the stored config int, which
                            // defaults to 60. Example: a configured 45 gives 45000 ms.
                            if (RemoteConfig.getInstance().openDebug) {
                                timeoutSeconds = app.ads.callbacks.RemoteConfig.getInstance().junkScanTimeout;
                                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + timeoutSeconds);
                            } else {
                                int configured = AppHelper.getConfigInt(appContext, null, AppHelper.decodeText("", ""), 60);
                                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + configured + AppHelper.decodeText("", ""));
                                timeoutSeconds = configured;
                            }
                            timeoutMillis = timeoutSeconds * 1000L;
                        }
                        ScanResultCallback primaryCallback = new ScanResultCallback(selmeVioTask, 0);
                        ScanResultCallback scanResultCallback = new ScanResultCallback(selmeVioTask, 1);
                        // Starts the scan with the timeout, passing the kind-1 callback ahead of
                        // the kind-0 one. After the launch, the view model's error and count
                        // LiveData are observed on the owner's lifecycle, so those observers end
                        // with it.
                        CoroutineLauncher.launchScan(cleanSessionViewModel, timeoutMillis, scanResultCallback, primaryCallback);
                        SelmeVioState selmeVioState2 = selmeVioTask.owner;
                        CleanSessionViewModel cleanSessionViewModel2 = selmeVioState2.scanTask;
                        if (cleanSessionViewModel2 != null) {
                            cleanSessionViewModel2.errorLive.observe(selmeVioState2.lifecycle, new ForwardingHandler(selmeVioTask, 10));
                            SelmeVioState selmeVioState3 = selmeVioTask.owner;
                            CleanSessionViewModel cleanSessionViewModel3 = selmeVioState3.scanTask;
                            if (cleanSessionViewModel3 != null) {
                                cleanSessionViewModel3.countData.observe(selmeVioState3.lifecycle, new TaggedHolder(selmeVioTask, 8));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                TimerHolder timerHolder = (TimerHolder) obj;
                // Once elapsed reaches 300000, the shared timeout state is flagged and the counter
                // restarts from zero; below that, the run does nothing.
                if (timerHolder.elapsed >= 300000L) {
                    ((TimeoutState) timerHolder.config.value).timeoutReached = true;
                    timerHolder.elapsed = 0L;
                    return;
                }
                return;
            case 6:
                Activity activity = (Activity) obj;
                // A finishing activity is left alone.
                if (activity.isFinishing()) {
                    return;
                }
                int i2 = Build.VERSION.SDK_INT;
                // From API 28 on, the platform recreate() is used directly; older levels try the
                // reflective relaunch below.
                if (i2 >= 28) {
                    Class cls = ActivityRestarter.hostClass;
                    activity.recreate();
                    return;
                }
                Class cls = ActivityRestarter.hostClass;
                // API 26 and 27 need the relaunch method; every level needs one of the stop hooks.
                boolean relaunchApi = i2 == 26 || i2 == 27;
                Method method = ActivityRestarter.recreateMethod;
                // Without the reflected relaunch method on 26 or 27, or without either stop hook
                // on any level, the code falls back to a plain recreate().
                if (relaunchApi && method == null) {
                    activity.recreate();
                    return;
                }
                if (ActivityRestarter.primaryHook == null && ActivityRestarter.fallbackHook == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // The activity's token and instance fields are read reflectively; if either is
                    // null the relaunch has nothing to target, so recreate() is used.
                    Object token = ActivityRestarter.fieldToken.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }
                    Object instance = ActivityRestarter.fieldInstance.get(activity);
                    if (instance == null) {
                        activity.recreate();
                        return;
                    }
                    Application application = activity.getApplication();
                    // The callbacks are registered, and a kind-9 DispatchTask holding the token is
                    // posted before the relaunch. The kind-10 task holding the application and
                    // callbacks is posted in finally, so it is queued even when invoke throws.
                    // Both tasks go to the same handler in that order.
                    RelaunchCallbacks lifecycleCallbacks = new RelaunchCallbacks(activity);
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    Handler handler = ActivityRestarter.handler;
                    handler.post(new DispatchTask(9, lifecycleCallbacks, token));
                    boolean useRelaunch = i2 == 26 || i2 == 27;
                    try {
                        if (useRelaunch) {
                            Boolean falseValue = Boolean.FALSE;
                            // The reflective relaunch receives the token with fixed null, zero and
                            // false arguments. Levels other than 26 and 27 still call recreate()
                            // here, with the callbacks registered around it.
                            method.invoke(instance, token, null, null, 0, falseValue, null, null, falseValue, falseValue);
                        } else {
                            activity.recreate();
                        }
                    } finally {
                        handler.post(new DispatchTask(10, application, lifecycleCallbacks));
                    }
                    return;
                } catch (Throwable ignored) {
                    activity.recreate();
                    return;
                }
            case 7:
                ((SwitchingDelegate) obj).onPeriodPrepared();
                return;
            case 8:
                ChatService chatService = (ChatService) obj;
                // Skipped once finished. After the storage-access check, a service that is already
                // watching is only marked finished.
                if (chatService.finished) {
                    return;
                }
                Context baseContext = chatService.getBaseContext();
                if (StorageHelper.hasFullStorageAccess(baseContext != null ? baseContext : AppContextHolder.getAppContext()) && !chatService.finished) {
                    if (chatService.isWatching()) {
                        chatService.finished = true;
                        return;
                    }
                    // On API 30 and up the watched root is Android/media under external storage;
                    // on lower levels it is the external storage root. A missing directory means
                    // nothing is watched.
                    File file = Build.VERSION.SDK_INT >= 30 ? new File(Environment.getExternalStorageDirectory(), "Android/media/") : Environment.getExternalStorageDirectory();
                    if (!file.exists()) {
                        file = null;
                    }
                    if (file != null) {
                        MediaFileObserver mediaFileObserver = new MediaFileObserver(file.getAbsolutePath());
                        // The observer starts disabled, with a handler bound to both the service
                        // and the observer itself.
                        mediaFileObserver.enabled = false;
                        mediaFileObserver.listener = new AdEventHandler(5, chatService, mediaFileObserver);
                        // If the service is stopping, the new observer is dropped before it is
                        // stored or started.
                        if (chatService.stopping) {
                            return;
                        }
                        AppLogger.instance.warn("observer start ->" + file.getAbsolutePath());
                        chatService.observers.put(file.getAbsolutePath(), mediaFileObserver);
                        mediaFileObserver.startWatching();
                        // After watching starts, each existing child of the root is passed to
                        // onPathFound, so folders that existed before the observer began are
                        // handled too; if listFiles returns null, the loop ends at once.
                        File[] folders = file.listFiles();
                        for (int f = 0; folders != null && f < folders.length; f++) {
                            mediaFileObserver.listener.onPathFound(folders[f].getAbsolutePath());
                        }
                        return;
                    }
                    return;
                }
                return;
            case 9:
                ViewHolder viewHolder = (ViewHolder) obj;
                // Registers a kind-8 TargetedTask on the holder's event bus.
                TargetedTask targetedTask = new TargetedTask(viewHolder, 8);
                ((EventBus) viewHolder.bus).register(targetedTask);
                return;
            case 10:
                UpdateSheetHelper updateSheetHelper = (UpdateSheetHelper) obj;
                // Clears started first, before the state check.
                updateSheetHelper.started = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) updateSheetHelper.owner;
                // still settling: the sheet goes on to the state it was asked for
                if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(updateSheetHelper.updateState);
                }
                return;
            case 11:
                decrementCounter();
                return;
            case 12:
                ((ExpandableIconDelegate) obj).setExpanded(true);
                return;
            case 13:
                ExpandHelper expandHelper = (ExpandHelper) obj;
                boolean isPopupShowing = expandHelper.popup.isPopupShowing();
                // Reads the popup's showing state once and uses that value both to apply the state
                // and to store it as lastShowing.
                expandHelper.setPopupState(isPopupShowing);
                expandHelper.lastShowing = isPopupShowing;
                return;
            case 14:
                ((TextInputLayout) obj).requestLayout();
                return;
            case 15:
                // the app's last page left: the process lifecycle pauses, then stops
                androidx.lifecycle.LifecycleRegistry registry = (androidx.lifecycle.LifecycleRegistry) obj;
                registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                return;
            case 16:
                ((Runnable) obj).run();
                return;
            case 17:
                hideImageView();
                return;
            case 18:
                // Kinds 18 to 27 each hand the target to one static method on its own ad library
                // class.
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) obj);
                return;
            case 19:
                MessagingServiceImpl.d((CommunicatorMessageImpl) obj);
                return;
            case 20:
                MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) obj);
                return;
            case 21:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) obj);
                return;
            case 22:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) obj);
                return;
            case 23:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) obj);
                return;
            case 24:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) obj);
                return;
            case 25:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) obj);
                return;
            case 26:
                MaxNativeAdView.c((MaxNativeAdView) obj);
                return;
            case 27:
                MaxAdPlacer.c((MaxAdPlacer) obj);
                return;
            case 28:
                ((Runnable) obj).run();
                return;
            default:
                // the bar is laid out again once the window knows its insets
                ImmersionBar barHelper = (ImmersionBar) obj;
                barHelper.init();
                return;
        }
    }

    /**
     * Counts one arrival on the latch under its lock and is ignored once done. Reaching exactly
     * zero completes the latch; going below zero fails it with IllegalStateException. Example:
     * remaining 2 drops to 1 with no effect, then to 0, which completes it.
     */
    private final void decrementCounter() {
        CountDownLatch2 countDownLatch2 = (CountDownLatch2) this.target;
        synchronized (countDownLatch2.lock) {
            if (!countDownLatch2.done) {
                long j = countDownLatch2.remaining - 1;
                countDownLatch2.remaining = j;
                if (j <= 0) {
                    if (j < 0) {
                        countDownLatch2.fail(new IllegalStateException());
                    } else {
                        countDownLatch2.complete();
                    }
                }
            }
        }
    }

    /**
     * Hides the holder's image view (8 is View.GONE) while holding the holder's lock; an exception
     * from setVisibility is printed and swallowed.
     */
    private final void hideImageView() {
        ImageHolder imageHolder = (ImageHolder) this.target;
        Object lock = imageHolder.lock;
        ImageView imageView = (ImageView) imageHolder.imageView;
        synchronized (lock) {
            try {
                imageView.setVisibility(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
