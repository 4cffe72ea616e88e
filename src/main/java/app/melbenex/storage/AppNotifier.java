/*
 * Posts the app's recovery notifications, or, in a second mode, wraps a context so that window
 * lookups return a platform handler. In mode 0 the constructor registers a notification channel on
 * API 26 and later, and getManager lazily creates the NotificationListenerUtil that every post
 * goes through. showMessageDeleted builds a title and body and hands them to postNotification.
 * showMediaRecovered prepares a builder and leaves the actual post to NotificationImageListener
 * once its image request ends. Both recovery paths raise the stored unread count through
 * StorageHelper and show it as the notification number, while in mode 1 the two Object fields
 * carry the handler instead.
 */
package app.melbenex.storage;

import melbenex.photosrecovery.allrecovery.R;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.applovin.impl.N_2;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import androidx.core.content.ContextCompat;
import app.ui.AppContextHolder;
import app.imageexec.ImageExecutors;
import app.imageload.ImageOptions;
import app.imageload.ImageTarget;
import app.logging.AppLogger;
import app.notification.NotificationBuilder;
import app.notification.NotificationListenerUtil;
import app.notification.NotificationStyle;
import app.notification.SwitchViewHolder;
import app.platform.ChannelFactory;
import ads2.AppHelper;
import app.webmessage.TaggedHolder;
import melbenex.photosrecovery.allrecovery.PhotoApplication;
import melbenex.photosrecovery.allrecovery.ui.act.WhatsAppRecoveryActivity;

import io.flutter.plugin.platform.h_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Mode 0 posts recovery notifications; mode 1 wraps a context whose window service is
 * the given platform handler, in which case the two object fields hold that handler.
 */
public final class AppNotifier extends ContextWrapper {
    /**
     * Mode value used by the notifier constructor; the stack-frame loop in getSystemService also
     * uses it as its start index 0.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * In mode 0 the wrapped context itself; in mode 1 the context whose real window service is
     * handed to AlertDialog construction.
     */
    public final Context appContext;
    public final int mode;
    /**
     * In mode 0 on API 26 and later, the NotificationChannel built by the constructor; in mode 1,
     * the cached window handler returned by getSystemService.
     */
    public Object cachedChannel;
    /**
     * In mode 0, the NotificationListenerUtil created lazily by getManager; in mode 1, the window
     * handler passed to the constructor.
     */
    public Object notificationManager;

    /**
     * Mode 1 constructor: no channel is created, and the handler is stored where getSystemService
     * can find it.
     */
    public AppNotifier(Context context, h_2 windowHandler, Context context2) {
        super(context);
        this.mode = 1;
        this.notificationManager = windowHandler;
        this.appContext = context2;
    }

    /**
     * Mode 0 constructor: on API 26 and later the channel is created, configured and then
     * registered with the system manager, so it exists before any notification is posted.
     */
    public AppNotifier(Context context) {
        super(context);
        this.mode = DEFAULT_MODE;
        this.cachedChannel = null;
        this.appContext = context;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = ChannelFactory.newChannel();
            this.cachedChannel = channel;
            ChannelFactory.configureChannel(channel);
            NotificationListenerUtil manager = getManager();
            NotificationChannel notificationChannel = (NotificationChannel) this.cachedChannel;
            if (Build.VERSION.SDK_INT >= 26) {
                SwitchViewHolder.createChannel(manager.systemManager, notificationChannel);
            }
        }
    }

    /**
     * Removes the notification posted with id 403, and does nothing while no manager has been
     * created yet, which can happen below API 26 before the first post.
     */
    public void cancelNotification() {
        NotificationListenerUtil notificationListenerUtil = (NotificationListenerUtil) this.notificationManager;
        if (notificationListenerUtil != null) {
            notificationListenerUtil.systemManager.cancel(null, 403);
        }
    }

    /**
     * Builds the manager on first use from AppContextHolder's application context rather than the
     * wrapped context, and returns the same instance on later calls.
     */
    public NotificationListenerUtil getManager() {
        if (((NotificationListenerUtil) this.notificationManager) == null) {
            Context context = AppContextHolder.getAppContext();
            this.notificationManager = new NotificationListenerUtil(context);
        }
        return (NotificationListenerUtil) this.notificationManager;
    }

    /**
     * Prepares a recovered-media notification and returns at once unless POST_NOTIFICATIONS is
     * granted (checkSelfPermission returns 0 only when granted). The post itself happens in
     * NotificationImageListener after the image request for str ends, as id 401.
     */
    public void showMediaRecovered(String str) {
        Intent intent = null;
        if (ContextCompat.checkSelfPermission(AppContextHolder.getAppContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        NotificationBuilder builder;
        // API 26 and later builders take the alert channel id; older ones have no channel, so
        // priority is set instead.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationBuilder(appContext, "melbenex.photosrecovery.allrecovery.channel_alert");
        } else {
            builder = new NotificationBuilder(appContext, null);
            builder.priority = 2;
        }
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        // The AppSettings target gates the rest: without it no intent is built, and the method
        // returns before counting or posting.
        if ((TaggedHolder) taggedHolder.target != null) {
            intent = new Intent(appContext, WhatsAppRecoveryActivity.class);
            intent.addCategory(AppHelper.decodeText("", ""));
            intent.putExtra(AppHelper.decodeText("", ""), 1);
            intent.putExtra(AppHelper.decodeText("", ""), true);
        }
        if (intent == null) {
            return;
        }
        String[] strArr;
        TaggedHolder taggedHolder2 = (TaggedHolder) taggedHolder.target;
        if (taggedHolder2 != null) {
            boolean appEnabled = PhotoApplication.enabled;
            Context context = AppContextHolder.appContext;
            int configState = AppConfig.state;
            String decodeText = AppHelper.decodeText("", "");
            EventLogger.logViewEvent(context, decodeText, decodeText);
            strArr = new String[2];
            PhotoApplication photoApplication = (PhotoApplication) taggedHolder2.target;
            strArr[0] = photoApplication.getString(R.string.notify_recall_title);
            strArr[1] = photoApplication.getString(R.string.notify_promo_body);
        } else {
            strArr = new String[]{"Delete media Recovered", ""};
        }
        Context appContext2 = AppContextHolder.getAppContext();
        // The unread count goes up by one and is read back below as the notification number.
        StorageHelper.setUnreadCount(StorageHelper.getUnreadCount(appContext2) + 1, appContext2);
        builder.title = NotificationBuilder.limitText(strArr[0]);
        builder.text = NotificationBuilder.limitText(strArr[1]);
        Notification notification = builder.notification;
        // Vibration pattern: no delay, then vibrate for 600 ms.
        notification.vibrate = new long[]{0, 600};
        notification.icon = taggedHolder.getIconResId();
        // 201326592 is FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, so a repeat post with request code
        // 451 updates the extras of the earlier pending intent.
        builder.contentIntent = PendingIntent.getActivity(appContext, 451, intent, 201326592);
        builder.setFlag(16, true);
        builder.priority = 2;
        builder.number = StorageHelper.getUnreadCount(appContext);
        builder.setFlag(2, false);
        // The image request is limited with withSize(300, 200), and the listener keeps this
        // builder so it can post later.
        if (!TextUtils.isEmpty(str)) {
            RequestBuilder request = Glide.with(appContext).asBitmap().load(str)
                    .apply(new ImageOptions().withSize(300, 200))
                    .listener(new NotificationImageListener(this, appContext, builder));
            ImageTarget target = new ImageTarget();
            request.into(target);
        }
    }

    /**
     * Builds a deleted-message notification for the sender str and posts it as id 402. Java string
     * concatenation turns a null str into "null", so the text is never built from a null
     * reference.
     */
    public void showMessageDeleted(String str) {
        String[] strArr;
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        String str2 = "" + str + "";
        TaggedHolder taggedHolder2 = (TaggedHolder) taggedHolder.target;
        if (taggedHolder2 != null) {
            boolean appEnabled = PhotoApplication.enabled;
            Context context = AppContextHolder.appContext;
            int configState = AppConfig.state;
            String decodeText = AppHelper.decodeText("", "");
            EventLogger.logViewEvent(context, decodeText, decodeText);
            strArr = new String[2];
            Object[] objArr = {str2};
            PhotoApplication photoApplication = (PhotoApplication) taggedHolder2.target;
            strArr[0] = photoApplication.getString(R.string.notify_found_title, objArr);
            strArr[1] = photoApplication.getString(R.string.notify_promo_body);
        } else {
            // Fallback title used when the holder has no target; the body stays empty.
            strArr = new String[]{N_2.i(str2, " deleted a WhatsApp message"), ""};
        }
        Context context2 = this.appContext;
        Intent intent = null;
        // Without a target the intent stays null, and the notification is still passed on for
        // posting.
        if ((TaggedHolder) taggedHolder.target != null) {
            intent = new Intent(context2, WhatsAppRecoveryActivity.class);
            intent.addCategory(AppHelper.decodeText("", ""));
            intent.putExtra(AppHelper.decodeText("", ""), 0);
            intent.putExtra(AppHelper.decodeText("", ""), true);
        }
        Context appContext = AppContextHolder.getAppContext();
        // The count rises before the permission check in postNotification, so it grows even when
        // nothing is shown.
        StorageHelper.setUnreadCount(StorageHelper.getUnreadCount(appContext) + 1, appContext);
        // Passes the new unread count as the notification number and 402 as the notification id.
        postNotification(strArr[0], strArr[1], intent, StorageHelper.getUnreadCount(context2), 402);
    }

    /**
     * Posts a notification with title str, body str2 (also used as the style text), the given
     * intent, number i and id i2. Pass i as -1 or lower to leave the number unset. Returns without
     * posting when this context lacks POST_NOTIFICATIONS.
     */
    public void postNotification(String str, String str2, Intent intent, int i, int i2) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        Context appContext = AppContextHolder.getAppContext();
        NotificationBuilder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationBuilder(appContext, "melbenex.photosrecovery.allrecovery.channel_alert");
        } else {
            builder = new NotificationBuilder(appContext, null);
            builder.priority = 2;
        }
        if (intent != null) {
            // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP, so a tap brings an
            // existing instance of the activity to the top instead of stacking a new one.
            intent.setFlags(603979776);
        }
        // Request code 452 with FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT: each post updates the same
        // pending intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 452, intent, 201326592);
        builder.title = NotificationBuilder.limitText(str);
        builder.text = NotificationBuilder.limitText(str2);
        Notification notification = builder.notification;
        notification.vibrate = new long[]{0, 600};
        notification.icon = AppLogger.AppSettings.getIconResId();
        NotificationStyle style = new NotificationStyle(4);
        style.styleText = NotificationBuilder.limitText(str2);
        builder.setStyle(style);
        builder.contentIntent = pendingIntent;
        builder.setFlag(16, true);
        builder.priority = 2;
        builder.setFlag(2, false);
        if (i > -1) {
            builder.number = i;
        }
        // Posting again with the same id i2 replaces the earlier notification with that id instead
        // of adding another.
        getManager().show(i2, builder.build());
    }

    /**
     * In mode 1, a lookup of the "window" service returns the handler, except during an
     * AlertDialog constructor. The method checks up to the first 11 frames of the current stack
     * for AlertDialog.<init>, and if it finds one it returns appContext's real window service. Any
     * other service name, and every lookup in mode 0, goes to the wrapped context.
     */
    @Override
    public Object getSystemService(String str) {
        switch (this.mode) {
            case 1:
                if ("window".equals(str)) {
                    // Dialogs created from this context get the real window service
                    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                    for (int i = DEFAULT_MODE; i < stackTrace.length && i < 11; i++) {
                        if (stackTrace[i].getClassName().equals(AlertDialog.class.getCanonicalName()) && stackTrace[i].getMethodName().equals("<init>")) {
                            return this.appContext.getSystemService(str);
                        }
                    }
                    // The handler is copied into cachedChannel on the first lookup, and that
                    // cached value is returned afterwards.
                    if (((h_2) this.cachedChannel) == null) {
                        this.cachedChannel = (h_2) this.notificationManager;
                    }
                    return (h_2) this.cachedChannel;
                }
                return super.getSystemService(str);
            default:
                return super.getSystemService(str);
        }
    }
}
