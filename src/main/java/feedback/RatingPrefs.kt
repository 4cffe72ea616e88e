/*
 * Keeps two values in the private "rating_prefs" SharedPreferences file: a rated flag and the time
 * the feedback card was last answered. hasAnswered combines the two. getInstance hands out one
 * shared instance built on the application context, so it holds no activity.
 */
package feedback

import android.content.Context
import android.content.SharedPreferences

/** Whether the user rated the app, and when the feedback card was last answered. */
class RatingPrefs private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("rating_prefs", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so isRated
     * sees the change right away.
     */
    fun markRated() {
        prefs.edit().putBoolean(KEY_RATED, true).apply()
    }

    fun isRated(): Boolean = prefs.getBoolean(KEY_RATED, false)

    fun setLastFeedbackTime(time: Long) {
        prefs.edit().putLong(KEY_LAST_FEEDBACK, time).apply()
    }

    /**
     * A stored 0 reads the same as never answered, because hasAnswered counts only times above 0.
     */
    fun getLastFeedbackTime(): Long = prefs.getLong(KEY_LAST_FEEDBACK, 0L)

    // rated, or the card was answered once
    fun hasAnswered(): Boolean = isRated() || getLastFeedbackTime() > 0L

    companion object {
        private const val KEY_RATED = "key_rated"
        private const val KEY_LAST_FEEDBACK = "key_last_feedback_time"

        @Volatile
        private var instance: RatingPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): RatingPrefs =
            instance ?: synchronized(this) {
                instance ?: RatingPrefs(context).also { instance = it }
            }
    }
}
