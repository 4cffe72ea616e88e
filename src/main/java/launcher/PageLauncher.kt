package launcher

import android.app.Activity
import android.content.Intent
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.BigVideosScanningActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.DuplicateScanningActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.ScreenshotScanningActivity
import melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio.SelmeVioScanningActivity

/** Opens the scanning page of a cleaner type: 4 similar photos, 5 junk, 6 big videos, 7 screenshots. */
object PageLauncher {
    @JvmStatic
    fun launch(activity: Activity, type: Int, finishCaller: Boolean) {
        val page = when (type) {
            4 -> DuplicateScanningActivity::class.java
            5 -> SelmeVioScanningActivity::class.java
            6 -> BigVideosScanningActivity::class.java
            7 -> ScreenshotScanningActivity::class.java
            else -> return
        }
        activity.startActivity(Intent(activity, page))
        if (finishCaller) {
            activity.finish()
        }
    }

    /** Opens the feedback page; [where] tells it which page asked. */
    @JvmStatic
    fun open(activity: Activity, where: Int) {
        ads2.FeedbackLauncher.openFeedback(activity, where)
    }
}
