package app.platform

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi

/** The alert channel the recovery notifications are posted on. */
@RequiresApi(26)
object ChannelFactory {
    const val ALERT_CHANNEL_ID = "melbenex.photosrecovery.allrecovery.channel_alert"

    /** The channel carries no name of its own in the code, so it is shown under its id. */
    @JvmStatic
    fun newChannel(): NotificationChannel =
        NotificationChannel(ALERT_CHANNEL_ID, ALERT_CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    /** Alerts vibrate as their notifications do, and count on the launcher badge. */
    @JvmStatic
    fun configureChannel(channel: NotificationChannel) {
        channel.enableVibration(true)
        channel.vibrationPattern = longArrayOf(0, 600)
        channel.setShowBadge(true)
    }
}
