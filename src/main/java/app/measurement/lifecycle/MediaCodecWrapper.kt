/*
 * Keeps two untyped slots, first and second, whose meaning is fixed by the constructor used. Every
 * method casts them to the types it expects, so calling a method on an instance built for another
 * role throws ClassCastException. The roles are: a Media3 codec adapter over a MediaCodec with an
 * optional handler, an OkHttp callback that resumes a coroutine, and a Flutter binary message
 * handler. Others are a counter-and-flag gate, a lazily frozen map, a VCARD rule table and a
 * document tree node that lists its children. The rest are a lock-guarded ProxyHandler table and
 * the retry handling for trigger registration errors.
 */
package app.measurement.lifecycle

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.DocumentsContract
import android.util.Log
import android.view.Surface
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.decoder.CryptoInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import app.billing.holder.MultiKindHolder
import app.cleaner.MultiRoleHandler
import app.http.ApiClientHolder
import app.http.ErrorResult
import app.http.SuccessResult
import app.junk.LogFormatter
import app.locale.ProxyHandler
import app.text.Strings
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli
import com.google.android.gms.measurement.internal.zzog
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCodec
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation

open class MediaCodecWrapper : okhttp3.Callback, BinaryMessenger.BinaryMessageHandler, MediaCodecAdapter {
    var first: Any? = null
    var second: Any? = null

    constructor(first: Any?, second: Any?) : super() {
        this.first = first
        this.second = second
    }

    /**
     * On API 35 and later with a handler, the codec is added to the handler's set only when there
     * is no loudness controller or the controller accepted it. checkState throws if the set
     * already held this codec.
     */
    @SuppressLint("NewApi")
    constructor(codec: MediaCodec, crypto: MultiRoleHandler?) : super() {
        first = codec
        second = crypto
        if (Util.SDK_INT >= 35 && crypto != null) {
            val loudness = crypto.thirdValue as LoudnessCodecController?
            if (loudness == null || loudness.addMediaCodec(codec)) {
                Assertions.checkState((crypto.firstValue as HashSet<MediaCodec>).add(codec))
            }
        }
    }

    /**
     * second is a fresh lock object that the WorkGenerationalId methods below synchronize on
     * around each ProxyHandler call.
     */
    constructor(tokens: ProxyHandler) : super() {
        first = tokens
        second = Any()
    }

    /**
     * Kind 4 builds the map read by getUnmodifiableMap. Any other value builds the rule table used
     * by putRule, with first set to G4.a_2.OLD.
     */
    constructor(kind: Int) : super() {
        when (kind) {
            4 -> first = HashMap<Any?, Any?>()
            else -> {
                val style = G4.a_2.OLD
                second = HashMap<String, MutableMap<String, G4.a_2>>()
                first = style
            }
        }
    }

    constructor() : super()

    /**
     * The Boolean only tells this overload apart; second comes before first in its parameters.
     */
    constructor(marker: Boolean, second: Any?, first: Any?) : super() {
        this.second = second
        this.first = first
    }

    /**
     * first must be a Context and second a document Uri, as in the instances made by listFiles.
     */
    fun getPath(): String? {
        return LogFormatter.getDocumentName((first as Context), (second as Uri))
    }

    /**
     * Queries the child document ids of the tree Uri in second and wraps each child Uri, with the
     * same Context, in a new instance. Any exception during the query or the loop is swallowed and
     * the children read so far are returned, so a failed query yields an empty array instead of an
     * error.
     */
    fun listFiles(): Array<MediaCodecWrapper> {
        val context = first as Context
        val contentResolver = context.contentResolver
        val treeUri = second as Uri
        val uri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri))
        val list = ArrayList<Uri>()
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(uri, arrayOf("document_id"), null, null, null)
            while (cursor!!.moveToNext()) {
                list.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)))
            }
        } catch (e: Exception) {
            e.toString()
        } finally {
            // close quietly, but let runtime exceptions through
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
        val uris = list.toTypedArray()
        val files = Array(uris.size) { index -> MediaCodecWrapper(context, uris[index]) }
        return files
    }

    /**
     * Fails without touching the counter once the AtomicBoolean in second is set; otherwise it
     * counts one more holder. Each true result must be matched by one unblock().
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (((second as AtomicBoolean)).get()) return false
            (first as AtomicInteger).incrementAndGet()
            return true
        }
    }

    /**
     * The counter is decremented before the check, so an extra call first leaves it negative (for
     * example, 0 becomes -1) and then throws.
     */
    fun unblock() {
        synchronized(this) {
            (first as AtomicInteger).decrementAndGet()
            if ((first as AtomicInteger).get() >= 0) return
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }

    /**
     * The first call freezes a copy of the HashMap in first and caches it in second, so later
     * changes to first are not seen by callers.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    fun clear() {
        first = null
        second = null
    }

    /**
     * Every rule goes into the single VCARD bucket, which is created on first use; a name already
     * present has its style replaced.
     */
    fun putRule(name: String, style: G4.a_2) {
        val component = "VCARD".uppercase(Locale.getDefault())
        val rules = second as HashMap<String, MutableMap<String, G4.a_2>>
        var map = rules[component]
        if (map == null) {
            map = HashMap()
            rules[component] = map
        }
        map[name] = style
    }

    /**
     * This method and the three below all lock the object in second, so their ProxyHandler calls
     * are serialized on this instance.
     */
    fun getWorkSpecs(workSpecId: String) = synchronized(second!!) {
        (first as ProxyHandler).removeByWorkSpecId(workSpecId)
    }

    fun removeFromWorkTable(id: WorkGenerationalId) = synchronized(second!!) {
        (first as ProxyHandler).removeEntry(id)
    }

    /**
     * Reads the LinkedHashMap behind the ProxyHandler directly, under the same lock the mutating
     * calls use.
     */
    fun containsId(id: WorkGenerationalId): Boolean {
        synchronized(second!!) {
            return ((first as ProxyHandler).target as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    fun getOrCreate(id: WorkGenerationalId) = synchronized(second!!) {
        (first as ProxyHandler).getOrCreateEntry(id)
    }

    /**
     * The pending entry keyed by the string in first is removed before the continuation check, so
     * it is cleared even when the coroutine is no longer active. A failure resumes with an
     * ErrorResult built from the exception, true and the call's cancelled state.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        ApiClientHolder.pendingRequests.remove((first as String))
        val cont = second as CancellableContinuation<Any?>
        if (!cont.isActive) return
        cont.resumeWith(Result.success(ErrorResult(e, true, call.isCanceled())))
    }

    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        ApiClientHolder.pendingRequests.remove((first as String))
        val cont = second as CancellableContinuation<Any?>
        if (!cont.isActive) return
        // A non-success response still uses the body as the error message. It falls back to "HTTP
        // Error: " plus the code, e.g. "HTTP Error: 404", only when there is no body. A success
        // without a body resumes with empty text.
        if (response.isSuccessful) {
            val body = response.body
            val text = if (body != null) body.string() else ""
            cont.resumeWith(Result.success(SuccessResult(text)))
        } else {
            val code = response.code
            val body = response.body
            val message = if (body != null) body.string() else ("HTTP Error: " + code)
            cont.resumeWith(Result.success(ErrorResult(IOException(message), false, false)))
        }
    }

    override fun getOutputFormat(): MediaFormat {
        return (first as MediaCodec).outputFormat
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (first as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
        (first as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return (first as MediaCodec).getInputBuffer(index)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return (first as MediaCodec).getOutputBuffer(index)
    }

    override fun dequeueInputBufferIndex(): Int {
        // A zero timeout makes this non-blocking, so a negative index comes back when no input
        // buffer is free.
        return (first as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * Loops without waiting until the codec returns anything but -3. The result may be a buffer
     * index or another negative status.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        // skip INFO_OUTPUT_BUFFERS_CHANGED
        while (true) {
            val index = (first as MediaCodec).dequeueOutputBuffer(bufferInfo, 0L)
            if (index != -3) return index
        }
    }

    override fun flush() {
        (first as MediaCodec).flush()
    }

    /**
     * On API 30 to 32 the codec is stopped first. The finally block removes it from the handler on
     * API 35 and later, matching the registration in the codec constructor, and releases it even
     * if stop() throws.
     */
    override fun release() {
        val handler = second as MultiRoleHandler?
        val codec = first as MediaCodec
        try {
            val api = Util.SDK_INT
            if (api in 30..32) {
                codec.stop()
            }
        } finally {
            if (Util.SDK_INT >= 35 && handler != null) {
                handler.removeCodec(codec)
            }
            codec.release()
        }
    }

    /**
     * Always returns false and does not store the listener, so callers get no buffer-available
     * callbacks from this adapter.
     */
    override fun registerOnBufferAvailableListener(listener: MediaCodecAdapter.OnBufferAvailableListener): Boolean {
        return false
    }

    override fun setParameters(params: Bundle) {
        (first as MediaCodec).setParameters(params)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (first as MediaCodec).setVideoScalingMode(scalingMode)
    }

    @SuppressLint("NewApi")
    override fun setOutputSurface(surface: Surface) {
        (first as MediaCodec).setOutputSurface(surface)
    }

    fun detachOutputSurface() {
        (first as MediaCodec).detachOutputSurface()
    }

    /**
     * Wraps the listener so that it is told this adapter, not the raw MediaCodec, rendered the
     * frame.
     */
    override fun setOnFrameRenderedListener(listener: MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        val frameListener = MediaCodec.OnFrameRenderedListener { _, presentationTimeUs, nanoTime -> listener.onFrameRendered(this, presentationTimeUs, nanoTime) }
        (first as MediaCodec).setOnFrameRenderedListener(frameListener, handler)
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (first as MediaCodec).queueInputBuffer(index, offset, size, presentationTimeUs, flags)
    }

    override fun queueSecureInputBuffer(
        index: Int, offset: Int, bufferWrapper: CryptoInfo,
        presentationTimeUs: Long, size: Int
    ) {
        val mediaCodec = first as MediaCodec
        val info = bufferWrapper.frameworkCryptoInfo
        mediaCodec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, size)
    }

    /**
     * Decoding runs outside the try, so a malformed message propagates. Only RuntimeExceptions
     * thrown by the method handler become an "error" envelope that carries the message and stack
     * trace and is sent as the reply.
     */
    @Throws(IOException::class)
    override fun onMessage(buffer: ByteBuffer, out: BinaryMessenger.BinaryReply) {
        val pair = second as MultiRoleHandler
        val action = (pair.thirdValue as MethodCodec).decodeMethodCall(buffer)
        try {
            ((first as MethodChannel.MethodCallHandler)).onMethodCall(action, ChannelReply(out, pair.thirdValue as MethodCodec))
        } catch (e: RuntimeException) {
            val message = e.message
            val stack = Log.getStackTraceString(e)
            val error = (pair.thirdValue as MethodCodec).encodeErrorEnvelopeWithStacktrace("error", message, null, stack)
            out.reply(error)
        }
    }

    /**
     * first must be a MultiKindHolder whose firstValue is a String, and second must be a
     * DialogHelper.
     */
    fun report(errorCode: Int, msg: String) {
        val delegate = (first as MultiKindHolder).firstValue as String
        val payload = Strings.concat("", msg)
        (second as DialogHelper).showError(errorCode, delegate, payload)
    }

    /**
     * Puts the event in first into the array from impl.e, keyed by c with b as the value. It then
     * copies the whole array into parallel key and timestamp arrays in index order. For example,
     * entries 5 to 100 and 7 to 200 give uriSources [5, 7] and uriTimestamps [100, 200]. Every
     * value must be a Long or the cast throws.
     */
    fun sendUriSources() {
        val impl = (second as zzli).b as zzib
        val sparseEventsArray = impl.e
        zzib.h(sparseEventsArray)
        val eventsArray = sparseEventsArray.c0()
        val eventObject = first as zzog
        eventsArray.put(eventObject.c, eventObject.b)
        val store = impl.e
        zzib.h(store)
        val keys = IntArray(eventsArray.size())
        val timestamps = LongArray(eventsArray.size())
        var idx = 0
        while (idx < eventsArray.size()) {
            keys[idx] = eventsArray.keyAt(idx)
            timestamps[idx] = eventsArray.valueAt(idx) as Long
            idx++
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", timestamps)
        store.o.b(bundle)
    }

    /**
     * Sorts a trigger registration failure into one of three categories and acts on it. The
     * category stays 2 when the zzfx.U0 check returns false or the message is null, and j is
     * cleared on every call before sorting.
     */
    fun onTriggerError(error: Throwable) {
        val sessionController = second as zzli
        sessionController.W()
        sessionController.j = false
        val impl = sessionController.b as zzib
        // 1 = retriable, 2 = retry with backoff, 3 = drop
        var category = 2
        val flag = impl.d.g0(null, zzfx.U0)
        if (flag) {
            val message: String? = error.message
            sessionController.o = false
            if (message != null) {
                // An IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException (matched by simple class name) counts as retriable.
                // o records whether the message mentions Background, and o is reset to false
                // before this test.
                if (error is IllegalStateException || message.contains("garbage collected") || error.javaClass.simpleName == "ServiceUnavailableException") {
                    category = 1
                    if (message.contains("Background")) {
                        sessionController.o = true
                    }
                } else if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    category = 3
                }
            }
        }
        val ordinal = category
        val uriEvent = first as zzog
        var logger: zzgt = impl.f
        // Shifts categories 1 to 3 onto the branches 0 to 2.
        when (ordinal - 1) {
            0 -> {
                zzib.k(logger)
                val appId = zzgt.e0(impl.p().c0())
                logger.j.c(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", zzgt.e0(error.toString()))
                // The retriable path resets the backoff to 1 and queues the event without
                // scheduling anything.
                sessionController.k = 1
                sessionController.t0().add(uriEvent)
            }
            1 -> {
                val queue = sessionController.t0()
                queue.add(uriEvent)
                val controller = sessionController
                val attempts = controller.k
                val maxAttempts = zzfx.x0.a(null) as Int
                // k is the delay in seconds and doubles after each scheduled retry: 1, 2, 4, 8 and
                // so on. Once k exceeds the maximum from zzfx.x0, it is reset to 1 and nothing is
                // scheduled, though the event stays queued.
                if (attempts > maxAttempts) {
                    sessionController.k = 1
                    zzib.k(logger)
                    val appId = zzgt.e0(impl.p().c0())
                    val throwableText = zzgt.e0(error.toString())
                    logger.j.c(appId, "registerTriggerAsync failed. May try later. App ID, throwable", throwableText)
                } else {
                    zzib.k(logger)
                    val appId = zzgt.e0(impl.p().c0())
                    val delayText = zzgt.e0(sessionController.k.toString())
                    val throwableText = zzgt.e0(error.toString())
                    logger.j.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delayText, throwableText)
                    val delaySeconds = sessionController.k
                    if (sessionController.l == null) {
                        // The DelayedTask is created once and reused for later retries.
                        sessionController.l = DelayedTask(sessionController, impl, 1)
                    }
                    val scope = sessionController.l
                    // Converts seconds to milliseconds, so k = 4 schedules 4000 ms.
                    scope!!.b(delaySeconds.toLong() * 1000L)
                    val value = sessionController.k
                    sessionController.k = value + value
                }
            }
            2 -> {
                zzib.k(logger)
                val appId = zzgt.e0(impl.p().c0())
                logger.g.c(appId, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", error)
                // Dropping still records the event through sendUriSources before the backoff is
                // reset and u0() is called.
                sendUriSources()
                sessionController.k = 1
                sessionController.u0()
            }
        }
    }

    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): android.os.PersistableBundle = (first as MediaCodec).metrics

    // The page this helper reports to.
    @JvmField
    var host: Any? = null
}
