/*
 * Static one-call wrappers around Android notification-channel, receiver-registration, audio-focus
 * and Configuration APIs. Two channel ids recur: "offline_notification_channel" for creating and
 * looking up the offline channel, and "com.google.android.gms.availability" for the availability
 * channel. Callers must pass the same ids the create methods use for the lookups to find anything.
 */
package ads.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class NotificationHelper {
    // No-op.
    public static void prepareNotifications() {
    }

    /**
     * The importance i is passed straight to NotificationChannel, whose constructor needs API 26
     * or later.
     */
    public static NotificationChannel createOfflineNotificationChannel(int i) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", i);
    }

    public static NotificationChannel getOfflineNotificationChannel(NotificationManager nm) {
        // NotificationManager returns null when no channel with this id has been created yet.
        return nm.getNotificationChannel("offline_notification_channel");
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager nm) {
        return nm.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so the receiver can get broadcasts from other apps.
        // The result is the current sticky intent matching the filter, or null if there is none.
        return context.registerReceiver(receiver, intentFilter, 2);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // Focus gain type 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT.
        return new AudioFocusRequest.Builder(2);
    }

    // No-op.
    public static void prepareAudio() {
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // colorMode packs several Configuration.COLOR_MODE_* bit groups, and this overwrites the
        // whole field rather than one group.
        configuration.colorMode = colorMode;
    }

    public static void abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest afr) {
        // afr should be the same request object earlier given to requestAudioFocus.
        audioManager.abandonAudioFocusRequest(afr);
    }
}
