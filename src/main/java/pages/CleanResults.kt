package pages

import android.app.Activity
import android.content.Intent
import melbenex.photosrecovery.allrecovery.ui.act.BigVideosResultActivity
import melbenex.photosrecovery.allrecovery.ui.act.ScreenshotsResultActivity

/** Opens the result list of a finished cleanup scan: 6 big videos, 7 screenshots. */
object CleanResults {
    @JvmStatic
    fun open(activity: Activity, type: Int) {
        val page = if (type == 6) BigVideosResultActivity::class.java else ScreenshotsResultActivity::class.java
        activity.startActivity(Intent(activity, page))
    }
}
