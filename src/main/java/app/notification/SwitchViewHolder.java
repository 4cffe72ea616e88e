/*
 * Registers a notification channel with the given manager. The caller must run on API 26 or later,
 * which createNotificationChannel requires.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Registers notification channels (API 26+).
 */
public final class SwitchViewHolder {
    private SwitchViewHolder() {
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
