package feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The rating prompt of the result pages: whether to ask, and the store page to rate on. */
object FeedbackHelper {
    // the page the last rating came from
    @JvmField
    var feedbackSource = 0

    // set once the prompt was shown in this run
    @JvmField
    var ratingShown = false

    @JvmStatic
    fun hasShownRating(context: Context): Boolean = ratingShown || RatingPrefs.getInstance(context).isRated()

    @JvmStatic
    fun shouldShowRatingDialog(context: Context): Boolean = !RatingPrefs.getInstance(context).isRated()

    @JvmStatic
    fun launchRating(activity: Activity) {
        ratingShown = true
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    // a new result page: the prompt may show again
    @JvmStatic
    fun refreshState(context: Context) {
        ratingShown = RatingPrefs.getInstance(context).isRated()
    }
}
