package app.http

import ads2.AppHelper
import app.http.chain.RealInterceptorChain
import app.http.model.Chain
import app.http.model.Interceptor
import app.http.model.MediaType
import app.http.model.Response
import app.http.model.ResponseBody
import app.http.model.ResponseBuilder
import app.http2.ConnectionShutdownException
import app.io.SinkBuffer
import app.io.buffer
import app.network.RequestBodySink
import app.text.Charsets
import java.io.IOException
import java.net.ProtocolException
import java.nio.charset.Charset

/**
 * Interceptor whose behaviour is chosen by [mode]: mode 0 re-buffers the response body,
 * any other mode writes the request to the connection and reads the server's response.
 */
class ModeInterceptor(val mode: Int) : Interceptor {
    /**
     * Each branch must return exactly one Response. Mode 0 delegates to the rest of the chain,
     * while the other modes end the chain by talking to the connection themselves.
     */
    override fun intercept(chain: Chain): Response {
        return when (mode) {
            // ── Mode 0 ─────────────────────────────────────────────
            0 -> {
                val realChain = chain as RealInterceptorChain
                val t1 = System.nanoTime()
                val request = realChain.request
                val originalUrl = request.url
                val r = realChain.apiConfig
                val protocol = r?.eventListener.toString()
                val headers = request.headers.toString()
                val allKeys = ApiClientHolder.map
                val requestBody = request.body
                // The request body is written into a scratch buffer that nothing reads afterwards.
                // A body whose writeTo can run only once is consumed here, before proceed sends
                // it.
                if (requestBody != null) {
                    val h = SinkBuffer()
                    requestBody.writeTo(h)
                    h.flush()
                }
                val response = realChain.proceed(request)
                val t2 = System.nanoTime()
                val url = response.request.url
                val responseHeaders = response.headers.toString()
                val h = response.body
                // string() reads the whole body, so the original body can't be read again. That is
                // why the response is rebuilt with a fresh body below.
                val allText: String? = h?.string()
                val builder = response.newBuilder()
                val newBody: ResponseBody? = if (allText != null) {
                    val mediaType = h?.contentType()
                    var charset: Charset = Charsets.UTF8
                    var type = mediaType
                    // A body with no content type is encoded as UTF-8 and keeps a null type. A
                    // type without a charset gets "; charset=utf-8" appended, so the new body
                    // declares the encoding actually used to write it.
                    if (type != null) {
                        val typeCharset = type.charset(null)
                        if (typeCharset == null) {
                            type = MediaType.parse("$type; charset=utf-8")
                        } else {
                            charset = typeCharset
                        }
                    }
                    val header = SinkBuffer()
                    val endIndex = allText.length
                    // endIndex is always the full length, so both checks pass and the whole text
                    // is written.
                    require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
                    require(endIndex <= allText.length) { "endIndex > string.length: $endIndex > ${allText.length}" }
                    if (charset == Charsets.UTF8) {
                        header.writeUtf8(allText, 0, endIndex)
                    } else {
                        val bytes = allText.substring(0, endIndex).toByteArray(charset)
                        header.write(bytes, 0, bytes.size)
                    }
                    // The length is the encoded byte count, not the character count. For example,
                    // "é" in UTF-8 gives 2 bytes for 1 char.
                    val length: Long = header.size
                    ResponseBody.create(type, length, header)
                } else {
                    null
                }
                builder.body(newBody)
                builder.build()
            }

            // ── Mode 1 ───────────────────────────────────────
            else -> {
                val realChain = chain as RealInterceptorChain
                val basis = realChain.apiConfig!!
                val call = basis.call
                val exchange = basis.exchange
                val v = basis.eventListener
                val request = realChain.request
                val body = request.body
                val sentRequestAtMillis = System.currentTimeMillis()
                var bodyNeedsTransmit = true
                var responseBuilder: ResponseBuilder? = null
                var exception: IOException? = null
                try {
                    try {
                        exchange.writeRequestHeaders(request)
                    } catch (e: IOException) {
                        basis.trackFailure(e)
                        throw e
                    }
                    // Methods that can't carry a body, and requests with no body, finish the
                    // request side right after the headers.
                    if (!AppHelper.permitsRequestBody(request.method) || body == null) {
                        call.exitRequest(basis, true, false, null)
                    } else {
                        // With "Expect: 100-continue", the headers are flushed and the server's
                        // answer is awaited before any body is sent. A non-null builder means the
                        // server answered with a final response, so the body is skipped.
                        if ("100-continue".equals(request.headers["Expect"], ignoreCase = true)) {
                            try {
                                exchange.flushRequest()
                            } catch (e: IOException) {
                                basis.trackFailure(e)
                                throw e
                            }
                            responseBuilder = basis.readResponseHeaders(true)
                            bodyNeedsTransmit = false
                        }
                        if (responseBuilder == null) {
                            val contentLength = request.body!!.contentLength()
                            val requestBodySink =
                                RequestBodySink(
                                    basis,
                                    exchange.createRequestBody(request, contentLength),
                                    contentLength
                                ).buffer()
                            body.writeTo(requestBodySink)
                            requestBodySink.close()
                        } else {
                            // The body was never sent, so this connection is retired instead of
                            // being reused with unsent bytes.
                            call.exitRequest(basis, true, false, null)
                            // Only a non-multiplexed connection is retired here
                            if (v.http2Connection == null) {
                                exchange.connection.noNewExchanges()
                            }
                        }
                    }
                    try {
                        exchange.finishRequest()
                    } catch (e: IOException) {
                        basis.trackFailure(e)
                        throw e
                    }
                } catch (exc: IOException) {
                    // A shut-down connection always propagates. Other failures propagate only when
                    // retryOnFailure is off; otherwise they are held while the response is still
                    // read, since the server may already have answered.
                    if (exc is ConnectionShutdownException) {
                        throw exc
                    }
                    if (!basis.retryOnFailure) {
                        throw exc
                    }
                    exception = exc
                }
                try {
                    if (responseBuilder == null) {
                        responseBuilder = basis.readResponseHeaders(false)!!
                        bodyNeedsTransmit = false
                    }
                    responseBuilder.request = request
                    responseBuilder.handshake = v.handshake
                    responseBuilder.sentRequestAtMillis = sentRequestAtMillis
                    responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                    var header = responseBuilder.build()
                    var code: Int = header.code
                    // Informational codes other than 101 are skipped by reading the next headers
                    // once. For example, a 103 followed by a 200 yields the 200.
                    if (code == 100 || code in 102..<200) {
                        responseBuilder = basis.readResponseHeaders(false)!!
                        responseBuilder.request = request
                        responseBuilder.handshake = v.handshake
                        responseBuilder.sentRequestAtMillis = sentRequestAtMillis
                        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                        header = responseBuilder.build()
                        code = header.code
                    }

                    val responseBuilder2 = header.newBuilder()
                    val openResponseBody = basis.openResponseBody(header)
                    responseBuilder2.body(openResponseBody)
                    val responseToSend: Response = responseBuilder2.build()
                    // "Connection: close" on either the request or the response stops further
                    // exchanges on this connection.
                    if ("close".equals(
                            responseToSend.request.headers["Connection"],
                            ignoreCase = true
                        ) || "close".equals(
                            responseToSend.header("Connection"),
                            ignoreCase = true
                        )
                    ) {
                        exchange.connection.noNewExchanges()
                    }
                    // 204 and 205 must carry no body. An unknown length (-1) or 0 passes, and any
                    // positive length throws.
                    if (code == 204 || code == 205) {
                        val h = responseToSend.body
                        val contentLength = if (h != null) h.contentLength() else -1L
                        if (contentLength > 0) {
                            throw ProtocolException("HTTP $code had non-zero Content-Length: " + (h?.contentLength()))
                        }
                    }
                    responseToSend
                } catch (e: IOException) {
                    // The earlier write failure is the one thrown, with the read failure attached
                    // as suppressed.
                    if (exception != null) {
                        exception.addSuppressed(e)
                        throw exception
                    }
                    throw e
                }
            }
        }
    }
}
