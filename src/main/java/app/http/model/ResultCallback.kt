/*
 * Bridges an OkHttp callback to a waiting coroutine. A network failure becomes an ErrorResult
 * carrying the call's cancel state. A response becomes a SuccessResult with its body text, or an
 * ErrorResult with its status code.
 */
package app.http.model

import android.content.Context
import app.http.ApiResponse
import app.http.ErrorResult
import app.http.SuccessResult
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

// Resumes the waiting coroutine with the call's result.
class ResultCallback(
    val continuation: CancellableContinuation<ApiResponse>,
    val context: Context,
    val flag: Boolean,
    val kind: Int
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The isActive check skips resuming a coroutine that was cancelled meanwhile.
        if (continuation.isActive) continuation.resume(ErrorResult(e, true, call.isCanceled()))
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on either branch once the result is built; a null body gives an
        // empty string.
        val result = response.use {
            if (it.isSuccessful) SuccessResult(it.body?.string() ?: "")
            else ErrorResult(IOException("http error: ${it.code}"), false, false)
        }
        if (continuation.isActive) continuation.resume(result)
    }
}
