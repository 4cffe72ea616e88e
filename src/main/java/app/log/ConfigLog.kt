/*
 * Writes debug and info lines to the Android log, putting the text "null" in place of a null
 * message.
 */
package app.log

import android.util.Log

object ConfigLog {
    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag, message ?: "null")
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag, message ?: "null")
    }
}
