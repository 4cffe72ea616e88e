package app.runtime

import android.util.Log

/** The job log; a finished job is noted here. */
object AnalyticsHub {
    const val TAG = "WorkJobs"

    @JvmStatic
    fun get(): AnalyticsHub = this

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
