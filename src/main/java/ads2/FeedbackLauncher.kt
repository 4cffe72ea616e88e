/*
 * Opens FeedbackActivity for a result under request code 9099. It passes the app's package name,
 * the feedback_language_regions string array, feedbackEmail, fixed flags and the caller's where
 * code.
 */
package ads2

import android.app.Activity
import android.content.Intent
import ads2.AppHelper
import androidx.appcompat.app.f.FeedbackActivity
import melbenex.photosrecovery.allrecovery.R
import java.util.ArrayList
import java.util.Arrays

open abstract class FeedbackLauncher {
    companion object {
    fun openFeedback(activity: Activity, where: Int) {
        val packageName = activity.getPackageName()
        val regions =
            activity.getResources().getStringArray(R.array.feedback_language_regions)
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        val languageRegions: ArrayList<String> = ArrayList(Arrays.asList(*regions))

        val intent = Intent(activity, FeedbackActivity::class.java)
        intent.putExtra("es_fe", feedbackEmail)
        intent.putExtra("es_pa", packageName)
        intent.putStringArrayListExtra("es_lr", languageRegions)
        intent.putExtra("eb_instd", true)
        intent.putExtra("ei_o", 7)
        intent.putExtra("ei_where", where)
        activity.startActivityForResult(intent, 9099)
    }
    /**
     * Decoded once, when the companion object is initialized, and reused by every openFeedback
     * call.
     */
    val feedbackEmail = AppHelper.decodeText("", "")

    // from the similar photos clean (type 4)
    @JvmStatic
    fun launch(activity: Activity) = openFeedback(activity, 4)
    }
}
