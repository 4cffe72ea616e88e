/*
 * Downloads a URL into a file on the IO dispatcher and reports the outcome as an ApiResponse. The
 * blocking call runs inside suspendCancellableCoroutine, so cancelling the coroutine cancels the
 * HTTP call. A non-success status, a missing or non-positive-length body, or any thrown exception
 * resumes with ErrorResult; a finished copy resumes with SuccessResult.
 */
package app.http

import okhttp3.Request
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume

suspend fun downloadToFile(url: String, destination: File): ApiResponse = withContext(Dispatchers.IO) {
suspendCancellableCoroutine<ApiResponse> { continuation ->
    try {
        val request = Request.Builder()
            .url(url)
            .build()

        val call = ApiClientHolder.downloadClient.newCall(request)
        // Registered before execute so that a cancellation during the blocking read aborts the
        // call.
        continuation.invokeOnCancellation { call.cancel() }
        val response = call.execute()
        response.use {
            if (!response.isSuccessful) {
                continuation.resume(ErrorResult(IOException("download error: ${response.code}"), false, false))
                return@suspendCancellableCoroutine
            }

            val body = response.body
            // A missing body maps to 0 and falls into the empty-body branch below; OkHttp reports
            // an unknown length as -1, which is rejected too.
            val contentLength = body?.contentLength() ?: 0L

            if (body == null || contentLength <= 0L) {
                continuation.resume(
                    ErrorResult(IOException("download error body is empty: ${response.code}"), false, false)
                )
                return@suspendCancellableCoroutine
            }

            body.source().inputStream().use { input ->
                destination.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var read: Int
                    // Copies in 8 KiB chunks until read returns -1 at end of stream, writing only
                    // the bytes actually read each time.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                }
            }
        }

        continuation.resume(SuccessResult(""))
    } catch (e: Exception) {
        continuation.resume(ErrorResult(e, false, false))
    }
}
}
