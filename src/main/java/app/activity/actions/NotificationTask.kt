package app.activity.actions

import android.app.Activity
import android.content.Intent
import melbenex.photosrecovery.allrecovery.SplashActivity

// Closes the notification trampoline; 1: no page of the app is open, so it starts from the launcher first
class NotificationTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        if (kind == 1) {
            val intent = Intent(activity, SplashActivity::class.java)
            activity.intent?.extras?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }
        activity.finish()
    }
}
