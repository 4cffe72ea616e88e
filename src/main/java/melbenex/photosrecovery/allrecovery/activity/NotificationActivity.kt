/*
 * Forwards a tap on this app's notifications to NotificationTask after a 100 ms delay on the main
 * looper. The mode passed is 1 only when the intent carries the matching extra and ActivityTracker
 * reports an empty stack; otherwise the session is refreshed, the notification is cancelled when
 * the extra matched, and mode 0 is posted.
 */
package melbenex.photosrecovery.allrecovery.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.activity.actions.NotificationTask
import app.billing.holder.ActivityLifecycleTracker
import app.melbenex.storage.NotifierHolder
import app.recall.RecallNotifier
import app.strings.StringUtils
import app.ui.support.ActivityTracker
import app.update2.SessionState

class NotificationActivity : Activity() {
    public override fun onCreate(bundle: Bundle?) {
        // The RecallNotifier flag is cleared before super.onCreate, so it is already off while the
        // platform creates the activity.
        RecallNotifier.enabled = false
        super.onCreate(bundle)
        ActivityLifecycleTracker.firstLaunch = false
        if (Build.VERSION.SDK_INT != 26) {
            // The value 1 is SCREEN_ORIENTATION_PORTRAIT. The lock is skipped only on API 26.
            setRequestedOrientation(1)
        }
        val intent = getIntent()
        if (intent?.getStringExtra(notificationExtraKey) == notificationExtraValue) {
            try {
                val isEmpty = ActivityTracker.isStackEmpty()
                if (isEmpty) {
                    // The early return skips the session refresh and notification cancel. An
                    // exception from isStackEmpty falls through to them instead.
                    Handler(Looper.getMainLooper()).postDelayed(NotificationTask(this, 1), 100L)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SessionState.refresh()
            NotifierHolder.notifier.cancelNotification()
        }
        // This is reached when the extra is missing or different, or after the refresh and cancel.
        Handler(Looper.getMainLooper()).postDelayed(NotificationTask(this, 0), 100L)
    }

    companion object {
        @JvmField
        val notificationExtraKey: String = StringUtils.decode("", "")

        @JvmField
        val notificationExtraValue: String = StringUtils.decode("", "")
    }
}
