/*
 * Thin wrappers over android.util.Log; debug and log both use the tag Logger.
 */
package utils

import android.util.Log

/** Writes to the log. */
object Logger {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d("Logger", message)
    }

    @JvmStatic
    fun log(message: String?) {
        // A null message is logged as the text null.
        Log.d("Logger", message.toString())
    }
}
