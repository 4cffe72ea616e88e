/*
 * Wraps the system NotificationManager, fetched once from the context. show posts a notification
 * under an id with no tag, and a static helper reports which packages hold notification listener
 * access.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/**
 * Posts and cancels the app's notifications; tells which packages may read notifications.
 */
public final class NotificationListenerUtil {
    public final NotificationManager systemManager;

    public NotificationListenerUtil(Context context) {
        this.systemManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns the package names the user has granted notification listener access, as
     * NotificationManagerCompat reports them.
     */
    public static Set<String> getEnabledListenerPackages(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context);
    }

    public void show(int id, Notification notification) {
        // With a null tag, a later show with the same id replaces this notification.
        this.systemManager.notify(null, id, notification);
    }
}
