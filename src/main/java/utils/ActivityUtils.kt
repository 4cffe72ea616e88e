package utils

import android.app.Activity

/** Tells whether an activity is gone. */
object ActivityUtils {
    @JvmStatic
    fun isGone(activity: Any?): Boolean = activity == null || (activity is Activity && (activity.isFinishing || activity.isDestroyed))
}
