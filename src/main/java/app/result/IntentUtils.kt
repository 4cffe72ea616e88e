package app.result

import android.util.Log

object IntentUtils {
    /** A failed reply: the error's class name, its text and its cause with the stack trace. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> =
        listOf(exception.javaClass.simpleName, exception.toString(),
            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
}
