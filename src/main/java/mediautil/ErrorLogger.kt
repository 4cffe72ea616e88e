package mediautil

import androidx.media3.common.util.Log

/** Warnings of the media parsers. */
object ErrorLogger {
    @JvmStatic
    fun warn(message: String, e: Throwable?) {
        Log.w("VobSub", message, e)
    }
}
