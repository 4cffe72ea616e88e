/*
 * Writes an exception's stack trace, followed by the trace of each nested cause, into one string.
 */
package app.cleaner

import android.app.Application
import java.io.PrintWriter
import java.io.StringWriter

class ExceptionLogger(val context: Application, i: Int) {

    // 将异常及其 cause 链的堆栈写入字符串
    fun logException(e: Exception) {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        e.printStackTrace(printWriter)
        // Follows the cause chain until it reaches null, appending each trace after the outer one.
        var cause = e.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()
        stringWriter.toString()
    }
}
