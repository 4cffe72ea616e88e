/*
 * One shared Logger tagged BillingUI turns each message into a debug logcat line.
 */
package loggers

import android.util.Log

/** The billing pages' debug log. */
object LoggerHolder {

    class Logger(private val tag: String) {
        fun logMessage(message: String) {
            Log.d(tag, message)
        }
    }

    @JvmField
    val logger = Logger("BillingUI")
}
