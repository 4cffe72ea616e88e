/*
 * Posts an encrypted JSON payload as a URL-encoded form to a fixed subscription endpoint and
 * suspends until the enqueued call's callback resumes the coroutine. A null JSON argument is sent
 * as an empty object. The call is recorded in ApiClientHolder.map, and a cancellation handler
 * built from ViewCallback is installed before the call is enqueued.
 */
package app.http

import android.content.Context
import app.callback2.ViewCallback
import okhttp3.FormBody
import okhttp3.Request
import app.http.model.ResultCallback
import app.junk.LogFormatter
import app.utils.SdkUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

suspend fun subscriptionInfo(
    json: JSONObject?,
    context: Context
): ApiResponse = suspendCancellableCoroutine { continuation ->
    try {
        // Ensure json is not null
        val jsonObject = json ?: JSONObject()
        val jsonBody = jsonObject.toString()

        // Encrypt data
        val data = SdkUtils.encrypt(context, jsonBody)

        val packageName = context.packageName
        val modetype = ApiClientHolder.mode.toString()
        val version = LogFormatter.getVersion(context)

        val formBody = FormBody.Builder()
            .add("modetype", modetype)
            .add("version", version)
            .add("pkg", packageName)
            .add("data", data)
            .build()

        val url = "https://billing.example/api/v4/user/subscription/info"

        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .method("POST", formBody)
            .build()

        val call = ApiClientHolder.client.newCall(request)

        // Because the key is the fixed URL, each new call overwrites the previous entry.
        ApiClientHolder.map[url] = call

        continuation.invokeOnCancellation(ViewCallback(call, 1))

        call.enqueue(ResultCallback(continuation, context, false, 6))

        if (ApiClientHolder.mode != 1) {
            jsonObject.toString()
        }

    } catch (e: Exception) {
        // An exception before enqueueing, such as one from encryption, resumes with ErrorResult
        // rather than being thrown to the caller.
        continuation.resume(ErrorResult(e, false, false))
    }
}
