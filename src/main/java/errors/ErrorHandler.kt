package errors

import android.content.Context

/** Receives an error that ad code caught. */
fun interface ErrorHandler {
    fun invoke(context: Context?, error: Throwable)
}
