package app.ads

import android.util.Log

/** Log of the ad managers. */
object AdLog {
    private const val TAG = "AdLog"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }
}

/** Debug line of the ad managers. */
fun logD(message: String) {
    Log.d("AdLog", message)
}
