/*
 * Sends string parameters as an encrypted multipart POST and suspends until the enqueued call's
 * callback resumes the coroutine. The parameters become one JSON object, encrypted through
 * SdkUtils and sent as the "data" part next to the mode, version and package parts. The call is
 * stored under the caller's tag and cancelled if the coroutine is cancelled.
 */
package app.http

import android.content.Context
import app.http.model.ResultCallback
import okhttp3.MultipartBody
import okhttp3.Request
import app.junk.LogFormatter
import app.utils.SdkUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.LinkedHashMap
import kotlin.coroutines.resume

suspend fun submitMultipart(
    params: LinkedHashMap<String, String>,
    context: Context,
    url: String,
    tag: String
): ApiResponse = suspendCancellableCoroutine { continuation ->
    try {
        val jsonObject = JSONObject()
        // LinkedHashMap keeps insertion order, so the JSON keys follow the order in which the
        // caller added them.
        for ((key, value) in params) {
            jsonObject.put(key, value)
        }
        val jsonBody = jsonObject.toString()
        val data = SdkUtils.encrypt(context, jsonBody)

        val packageName = context.packageName
        val modetype = ApiClientHolder.mode.toString()
        val version = LogFormatter.getVersion(context)

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("modetype", modetype)
            .addFormDataPart("version", version)
            .addFormDataPart("pkg", packageName)
            .addFormDataPart("data", data)
            .build()

        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "multipart/form-data")
            .method("POST", requestBody)
            .build()

        val call = ApiClientHolder.client.newCall(request)

        // A later submit with the same tag replaces the earlier entry.
        ApiClientHolder.map[tag] = call

        continuation.invokeOnCancellation {
            call.cancel()
        }

        call.enqueue(ResultCallback(continuation, context, false, 0))

        if (ApiClientHolder.mode != 1) {
            jsonObject.toString()
        }

    } catch (e: Exception) {
        // An exception thrown while building or enqueueing resumes with ErrorResult instead of
        // propagating.
        continuation.resume(ErrorResult(e, false, false))
    }
}
