/*
 * A Runnable that carries out one of several app-wide jobs, chosen by the kind fixed when it is
 * built, so one class can be posted wherever a task is needed. Kind 0 fills the chat store with
 * 1000 generated messages and matching recovery records. Kind 1 dispatches a handler to the
 * current session. Kinds 2 and 3 branch on whether any activity is resumed. Kind 4 advances the
 * scan controller, kind 5 sets ad flags and installs a crash handler, and kind 6 loads EmojiCompat
 * inside a trace section; every other kind takes the default branch.
 */
package app.ads.callbacks;

import android.content.Context;
import android.os.Trace;
import androidx.emoji2.text.EmojiCompat;

import com.applovin.impl.N_2;
import com.google.android.gms.internal.measurement.zzkl;

import ads2.AdsSettings;
import ads2.AppHelper;
import app.logging.AppLogger;
import app.delegate.PermissionManager;
import app.chatstore.AnalyticsManager;
import app.chatstore.ChatMessage;
import app.cleanup.ScanHolder;
import app.melbenex.storage.AppNotifier;
import app.melbenex.storage.NotifierHolder;
import app.melbenex.storage.RecoveryRecord;
import app.storage.DownloadManager;
import app.ui.AppContextHolder;
import app.ui.support.ActivityTracker;
import app.update2.SessionState;
import app.handler.DelegatingHandler;
import crash.CrashHandler;
import notification.NotificationListenerUtil;
import state.ItemState;
import melbenex.photosrecovery.allrecovery.PhotoApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public final class ActionRunnable implements Runnable {
    /**
     * Shared instance of kind 7. No case matches 7, so running it always takes the default branch.
     */
    public static final ActionRunnable DEFAULT = new ActionRunnable(7);
    /**
     * Selects the branch taken by run(). Every value outside 0 to 6 falls through to the default
     * branch.
     */
    public final int kind;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 uses this as its loop counter and kind 6 uses it as its "configured" flag; both
        // depend on it starting at 0.
        int i = 0;
        switch (this.kind) {
            case 0:
                // Runs 1000 times, with i going from 0 to 999. Each pass hands i into the sender
                // name and content values, so the generated entries vary with i.
                while (i < 1000) {
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.senderName = N_2.l("", "", new StringBuilder(), i);
                    chatMessage.senderContent = N_2.l("", "", new StringBuilder(), i);
                    chatMessage.chatPackage = 1;
                    chatMessage.groupName = AppHelper.decode("", "");
                    chatMessage.isGroup = false;
                    chatMessage.sendTime = System.currentTimeMillis();
                    chatMessage.lastRowId = 2281L;
                    // The message is inserted first, and the recovery record below then copies its
                    // send time, group name, content and sender.
                    AnalyticsManager.getInstance().getDao().insert(chatMessage);

                    int mode = AppNotifier.DEFAULT_MODE;
                    // Called once for each generated message, so a single run reaches the notifier
                    // 1000 times.
                    NotifierHolder.notifier.showMessageDeleted(chatMessage.senderName);

                    // A fresh one-element list is built on each pass, so insertAll stores one
                    // record per iteration rather than one batch.
                    ArrayList arrayList = new ArrayList();
                    // Fields map across from the message: size takes the send time, file name the
                    // group name, target path the content and source path the sender name.
                    RecoveryRecord recoveryRecord = new RecoveryRecord();
                    recoveryRecord.flags = 1;
                    recoveryRecord.size = chatMessage.sendTime;
                    recoveryRecord.fileName = chatMessage.groupName;
                    recoveryRecord.targetPath = chatMessage.senderContent;
                    recoveryRecord.sourcePath = chatMessage.senderName;
                    arrayList.add(recoveryRecord);
                    AnalyticsManager.getInstance().getDao().insertAll(arrayList);

                    i++;
                }
                return;
            case 1:
                // If no session holder is current, nothing happens. Otherwise a DelegatingHandler
                // wrapping ItemState 9 with code 22 is dispatched to it.
                ItemState itemState = new ItemState(9);
                AppContextHolder holder = SessionState.current;
                if (holder == null) {
                    return;
                }
                SessionState.dispatch(holder, new DelegatingHandler(itemState, 22));
                return;
            case 2:
                // A failure while cancelling is only printed, so the resumed-activity check below
                // still runs.
                try {
                    int mode = AppNotifier.DEFAULT_MODE;
                    NotifierHolder.notifier.cancelNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no activity resumed, only PhotoApplication.memoryLevel is set (1 here, 2
                // for kind 3). With at least one resumed, a toast is shown through the application
                // context instead.
                if (ActivityTracker.resumedCount == 0) {
                    PhotoApplication.memoryLevel = 1;
                    return;
                } else {
                    AppHelper.showHintToast(AppContextHolder.getAppContext());
                    return;
                }
            case 3:
                if (ActivityTracker.resumedCount == 0) {
                    PhotoApplication.memoryLevel = 2;
                    return;
                } else {
                    AppHelper.showTipToast(AppContextHolder.getAppContext());
                    return;
                }
            case 4:
                ScanHolder.scanController.advanceState();
                return;
            case 5:
                // Ads are enabled exactly when the agreement has not been accepted. The
                // notification flag copies whether the notification listener is enabled.
                AdsSettings.getInstance().enabled = !AppLogger.AppSettings.isAgreed();
                AdsSettings settings = AdsSettings.getInstance();
                Context context = AppContextHolder.getAppContext();
                settings.notificationEnabled = new NotificationListenerUtil(context).isEnabled();
                Context context2 = AppContextHolder.getAppContext();
                // The new crash handler records the previous default handler and the id of the
                // thread running this task before it is installed below.
                CrashHandler crashHandler = new CrashHandler();
                crashHandler.context = context2;
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                crashHandler.mainThreadId = Thread.currentThread().getId();
                // A random long, stored as text, is written only while the preference still reads
                // back as its default. Once written, the value is kept on later runs.
                if (CrashHandler.getProtectedPrefs(context2).getString("", "").equals("")) {
                    String generated = "" + new Random().nextLong();
                    CrashHandler.getProtectedPrefs(context2).edit().putString("", generated).apply();
                }
                // The handler is installed only after its context, previous handler and thread id
                // are set, so a crash raised right after this line already finds them.
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                PermissionManager.getInstance().logSink = new DownloadManager();
                return;
            case 6:
                try {
                    // reading the field makes sure the trace helper class is initialised
                    Method method = null;
                    // The section is ended in the finally block, so it is closed on both return
                    // paths below.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");

                    // EmojiCompat is loaded only when it is configured. Otherwise i stays 0 and
                    // the method returns without loading.
                    if (EmojiCompat.isConfigured()) {
                        i = 1;
                    }
                    if (i != 0) {
                        EmojiCompat.get().load();
                        return;
                    }

                    return;
                } finally {
                    Method method = null;
                    Trace.endSection();
                }
            default:
                // Reached by kind 7, the DEFAULT instance, and by any other kind that no case
                // handles.
                zzkl.zzc();
                return;
        }
    }
}
