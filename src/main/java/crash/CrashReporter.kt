/*
 * Logs non-fatal throwables as warnings under the CrashReporter tag. report is a static shortcut
 * to the one shared instance.
 */
package crash

import android.util.Log

/** Records non-fatal exceptions. */
class CrashReporter {
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal", throwable)
    }

    companion object {
        private const val TAG = "CrashReporter"
        private val instance = CrashReporter()

        @JvmStatic fun getInstance(): CrashReporter = instance

        @JvmStatic fun report(throwable: Throwable) = instance.recordException(throwable)
    }
}
