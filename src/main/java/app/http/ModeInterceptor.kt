/*
 * An OkHttp interceptor whose branch is fixed by the mode passed at construction. In mode 0 it
 * forwards the request down the chain, reads the whole response body into a string and rebuilds
 * the response around a fresh in-memory body, so later readers get a body that does not depend on
 * the network source. In any other mode the chain goes to OkHttp's CallServerInterceptor instead
 * of proceed.
 */
package app.http

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.CallServerInterceptor
import okio.Buffer
import java.nio.charset.Charset

/**
 * Interceptor whose behaviour is chosen by [mode]: mode 0 re-buffers the response body,
 * any other mode writes the request to the connection and reads the server's response.
 */
class ModeInterceptor(val mode: Int) : Interceptor {
    override fun intercept(chain: Chain): Response {
        return when (mode) {
            // ── Mode 0 ─────────────────────────────────────────────
            0 -> {
                val t1 = System.nanoTime()
                val request = chain.request()
                val originalUrl = request.url
                val r = chain.connection()
                val protocol = r?.protocol().toString()
                val headers = request.headers.toString()
                val allKeys = ApiClientHolder.map
                val requestBody = request.body
                if (requestBody != null) {
                    val h = Buffer()
                    requestBody.writeTo(h)
                    h.flush()
                }
                val response = chain.proceed(request)
                val t2 = System.nanoTime()
                val url = response.request.url
                val responseHeaders = response.headers.toString()
                val h = response.body
                // string() reads and closes the original body, which is why a replacement body has
                // to be built below; a null body leads to a null replacement.
                val allText: String? = h?.string()
                val builder = response.newBuilder()
                val newBody: ResponseBody? = if (allText != null) {
                    val mediaType = h?.contentType()
                    // Defaults to UTF-8; when the media type names no charset, "; charset=utf-8"
                    // is appended so the new body declares the encoding actually used. For
                    // example, "application/json" becomes "application/json; charset=utf-8".
                    var charset: Charset = Charsets.UTF_8
                    var type = mediaType
                    if (type != null) {
                        val typeCharset = type.charset(null)
                        if (typeCharset == null) {
                            type = "$type; charset=utf-8".toMediaTypeOrNull()
                        } else {
                            charset = typeCharset
                        }
                    }
                    val header = Buffer()
                    val endIndex = allText.length
                    require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
                    require(endIndex <= allText.length) { "endIndex > string.length: $endIndex > ${allText.length}" }
                    // endIndex equals the full length, so the whole text is re-encoded; UTF-8 goes
                    // through Okio's direct writer, and other charsets are encoded with
                    // toByteArray.
                    if (charset == Charsets.UTF_8) {
                        header.writeUtf8(allText, 0, endIndex)
                    } else {
                        val bytes = allText.substring(0, endIndex).toByteArray(charset)
                        header.write(bytes, 0, bytes.size)
                    }
                    // The buffer size is the encoded byte count, not the character count. For
                    // example, "é" is 2 bytes in UTF-8, so the new body's length matches its
                    // bytes.
                    val length: Long = header.size
                    header.asResponseBody(type, length)
                } else {
                    null
                }
                builder.body(newBody)
                builder.build()
            }

            // ── Mode 1 ───────────────────────────────────────
            // Writes the request to the connection and reads the server's response: OkHttp's own
            // last interceptor does exactly this.
            else -> CallServerInterceptor(false).intercept(chain)
        }
    }
}
