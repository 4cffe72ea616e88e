/*
 * Thin wrapper over android.util.Log: every method writes one logcat line, using the tag Logger2
 * when no tag or a null tag is given. The aliases differ only in level. Debug covers log, d,
 * debug, logDebug, logWithTag and write. Info covers info, logInfo and logEvent. Verbose is v.
 * Error covers error, logError, logException and recordException.
 */
package ads2

import android.util.Log

/** The app's logger: writes tagged lines to logcat. */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun getInstance(): Logger2 = this

    @JvmStatic
    fun instance(): Logger2 = this

    @JvmStatic
    fun log(message: String?) {
        // toString on a null message gives the text null instead of throwing.
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun log(tag: String?, message: String?, extra: Any?) {
        // A Throwable extra is logged with its stack trace. Any other extra is appended after a
        // space, so message "size" with extra 42 logs "size 42".
        if (extra is Throwable) Log.d(tag ?: TAG, message.toString(), extra) else Log.d(tag ?: TAG, "$message $extra")
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logDebug(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logDebug(message: String?) = log(message)

    @JvmStatic
    fun v(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    fun logWithTag(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun write(tag: String?, message: String?) = log(tag, message)

    @JvmStatic
    fun logEvent(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun logError(tag: String?, message: String?) = error(tag, message)

    @JvmStatic
    fun logException(e: Throwable?) {
        // A null exception, or one without a message, logs the text null.
        Log.e(TAG, e?.message.toString(), e)
    }

    @JvmStatic
    fun recordException(e: Throwable?) = logException(e)
}
