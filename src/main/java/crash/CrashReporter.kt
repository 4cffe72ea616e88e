package crash

import android.util.Log

/** Records caught, non-fatal errors in the log. */
object CrashReporter {
    private const val TAG = "CrashReporter"

    @JvmStatic
    fun getInstance(): CrashReporter = this

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, "non-fatal", error)
    }

    fun recordException(error: Throwable) {
        report(error)
    }
}
