/*
 * Writes debug logcat lines; a null message is logged as an empty string.
 */
package log

import android.util.Log

/** Debug log lines. */
object AppLog {
    @JvmStatic
    fun print(tag: String?, message: String?) {
        Log.d(tag, message ?: "")
    }
}
