package app.http

import android.content.Context
import app.chatstore.AnalyticsManager
import app.http.ApiResponse
import app.http.model.AppSettings
import app.http.model.MultipartBody
import app.http.model.Request
import app.junk.LogFormatter
import app.util2.CollectionUtils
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
        // Params go into the JSON in the LinkedHashMap's insertion order. The JSON is then
        // encrypted and sent only as the "data" part.
        val jsonObject = JSONObject()
        for ((key, value) in params) {
            jsonObject.put(key, value)
        }
        val jsonBody = jsonObject.toString()
        val data = SdkUtils.encryptData(context, jsonBody)

        val packageName = context.packageName
        val modetype = ApiClientHolder.mode.toString()
        val version = LogFormatter.getVersion(context)

        val multipartBuilder = AppSettings.Builder(8).apply {
            val formType = MultipartBody.FORM
            require(formType.type == "multipart") { "multipart != $formType" }
            type = formType
            addFormPart("modetype", modetype)
            addFormPart("version", version)
            addFormPart("pkg", packageName)
            addFormPart("data", data)
        }
        // This always holds here, since four parts were just added.
        check(multipartBuilder.parts.isNotEmpty()) { "Multipart body must have at least one part." }
        val requestBody = MultipartBody(
            multipartBuilder.boundary,
            multipartBuilder.type,
            CollectionUtils.toImmutableList(multipartBuilder.parts)
        )

        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "multipart/form-data")
            .method("POST", requestBody)
            .build()

        val call = ApiClientHolder.client.newCall(request)

        // The call is registered under tag. A later request with the same tag replaces this entry.
        ApiClientHolder.map[tag] = call

        // Cancelling the coroutine cancels the HTTP call. Otherwise the continuation is resumed by
        // the enqueued callback.
        continuation.invokeOnCancellation {
            call.cancel()
        }

        call.enqueue(AnalyticsManager(tag, continuation, context))

        if (ApiClientHolder.mode != 1) {
            jsonObject.toString()
        }

    } catch (e: Exception) {
        // Only failures thrown while building or enqueuing land here. Failures of the network call
        // itself reach the callback instead.
        continuation.resume(ErrorResult(e, false, false))
    }
}
