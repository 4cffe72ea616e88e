/*
 * Gathers many one-method interface implementations in one class, with kind changing behaviour
 * only in parse. Several overrides give fixed answers: an empty cursor, an identity mapping, a
 * null name, a rethrow or a default config. The companion object holds shared instances and static
 * helpers. These build a one-hour default AdConfig, marshal a dispatcher's items into parcel bytes
 * and send form fields as a multipart request on the IO dispatcher. The secondary constructors set
 * kind to 10 or 15 and run setup calls whose results are not kept.
 */
package app.config2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import app.callback.SwitchCallback
import app.chatstore.FeatureGate
import app.cleaner.MultiRoleHandler
import app.codec.StandardCodec
import app.components.ComponentInfo
import ads2.AppHelper
import app.cursor.LongCursor
import app.dispatch.TaskDispatcher
import app.executor.ExecutorHolder
import app.failure.ExceptionBox
import app.failure.FailureHandler
import app.feedback.FeedbackConfig
import app.flags.FeatureFlags
import app.function.ObjectFunction
import app.handler.DelegatingHandler
import app.http.ApiClientHolder
import app.http.submitMultipart
import app.logging.AppLogger
import app.mapping.TimeMapper
import app.naming.NameResolver
import app.parsing.MapParser
import app.provider.InstanceProvider
import app.settings.AdConfig
import app.settings.AdConfigTransform
import app.measurement.lifecycle.Supplier
import app.storage.TagSource
import app.tasks.AdEventHandler
import app.tasks.ApiConfig
import app.time.Logger2
import app.util.AppUtil3
import app.util3.Pair2
import app.video.MediaInitializer
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.measurement.internal.zzfx
import com.google.firebase.components.ComponentRegistrar
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ServiceAdapter(@JvmField var kind: Int) : InstanceProvider, OnAdInspectorClosedListener, AdConfigTransform,
    LongCursor, TimeMapper, ObjectFunction, MediaInitializer, MapParser, FailureHandler, NameResolver, TagSource,
    Supplier {

    override fun onAdInspectorClosed(error: AdInspectorError?) {
        // A null error is appended as the text null.
        AppLogger.AppSettings.v(AppHelper.decodeText("", "") + error)
    }

    companion object {
        /**
         * These three slots start as null and nothing in this class assigns them.
         */
        @JvmField
        var instance: ServiceAdapter? = null

        @JvmField
        var primary: ServiceAdapter? = null

        @JvmField
        var secondary: ServiceAdapter? = null

        /**
         * Prebuilt instances of kind 28 and 29; parse treats both like any kind other than 19.
         */
        @JvmField
        val ADAPTER_28: ServiceAdapter = ServiceAdapter(28)

        @JvmField
        val ADAPTER_29: ServiceAdapter = ServiceAdapter(29)

        @JvmStatic
        fun createDefaultConfig(logger: Logger2): AdConfig {
            val sessionConfig = FeedbackConfig(8)
            val flags = FeatureFlags(true, false, false)
            // Valid for one hour from now
            val expiresAt = System.currentTimeMillis() + 3600000
            return AdConfig(expiresAt, sessionConfig, flags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun marshallBundles(items: TaskDispatcher, l: Long): ByteArray {
            val converter = SwitchCallback(11)
            val arrayList = ArrayList<Bundle>(items.size)
            val it = items.iterator()
            while (it.hasNext()) {
                // The SwitchCallback of kind 11 must return a Bundle for each item, or the cast
                // throws ClassCastException.
                arrayList.add(converter.apply(it.next()) as Bundle)
            }
            val bundle = Bundle()
            bundle.putParcelableArrayList("", arrayList)
            bundle.putLong("", l)

            val obtain = Parcel.obtain()
            obtain.writeBundle(bundle)
            // marshall returns the parcel's raw bytes as a new array, so the parcel can be
            // recycled before the bytes are returned.
            val marshall = obtain.marshall()
            obtain.recycle()
            return marshall
        }

        @JvmStatic
        suspend fun submitMultipart(context: Context, s: String, map: LinkedHashMap<*, *>): Any? {
            // Initializes the client holder before switching threads
            ApiClientHolder.clients
            // The cast is unchecked, so entries are assumed to be String to String; s fills both
            // trailing arguments.
            return withContext(Dispatchers.IO) { submitMultipart(map as LinkedHashMap<String, String>, context, s, s) }
        }

        /** Posts the params to url as the app's multipart form; the answer is an ApiResponse. */
        @JvmStatic
        suspend fun post(context: Context, url: String, params: LinkedHashMap<String, Any>): Any? {
            val form = LinkedHashMap<String, String>()
            for ((key, value) in params) {
                // Each value becomes text through toString, e.g. 42 becomes "42", and the
                // LinkedHashMap keeps the params' order.
                form[key] = value.toString()
            }
            // Fully qualified so the call reaches the top-level http function, not this
            // companion's same-named helper.
            return withContext(Dispatchers.IO) { app.http.submitMultipart(form, context, url, url) }
        }
    }

    /**
     * Defaults the second pattern part to a match-anything group and ends up with kind 15.
     */
    constructor(s: String) : this(s, "(.*)")

    constructor(apiConfig: ApiConfig) : this(10) {
        // The reply to the data request on this channel goes to a DelegatingHandler of kind 8
        // wrapping this instance; the gate lookup and new map after it are discarded.
        val handler = DelegatingHandler(this, 8)
        MultiRoleHandler(apiConfig, "flutter/deferredcomponent", StandardCodec.INSTANCE, 16).requestData(handler)

        FeatureGate.getInstance()
        HashMap<Any, Any>()
    }

    constructor(s: String, s1: String) : this(15) {
        // The pattern is anchored at the start and matches s, a colon, then s1, with flag 2
        // (Pattern.CASE_INSENSITIVE); the compiled pattern is not stored.
        Pattern.compile("^" + s + ":" + s1, 2)
    }

    /**
     * Acts as an always-empty cursor: next reports nothing and both reads throw
     * NoSuchElementException.
     */
    override fun next(): Boolean = false

    override fun peekLong(): Long = throw NoSuchElementException()

    override fun apply(obj: Any?): Any? {
        // Any argument of another type throws ClassCastException.
        return (obj as zzhe).zzc()
    }

    override fun readLong(): Long = throw NoSuchElementException()

    override fun take(j: Long): Long = j

    override fun rethrowBoxed(box: ExceptionBox): Any? {
        // Throws the box itself, so this never returns normally.
        throw box
    }

    override fun createConfig(logger: Logger2, json: JSONObject): AdConfig {
        return createDefaultConfig(logger)
    }

    /**
     * Each call creates a new single-thread executor, so two calls yield two distinct threads.
     */
    override fun get(): Any {
        val executor = Executors.newSingleThreadExecutor()
        return ExecutorHolder(executor, 1)
    }

    override fun resolve(str: String, str2: String): String? {
        return null
    }

    /**
     * Keeps the components' order. Only named components are replaced, by a copy whose factory is
     * an AdEventHandler of kind 18 holding the name and the original. Unnamed ones pass through
     * unchanged.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<Any?> {
        val arrayList = ArrayList<Any?>()
        for (original in registrar.components as List<ComponentInfo>) {
            var component = original
            val name = component.name
            if (name != null) {
                val factory = AdEventHandler(18, name, component)
                val type = component.type
                val publishedEvents = component.publishedEvents
                val providedInterfaces = component.providedInterfaces
                val dependencies = component.dependencies
                val instantiation = component.instantiation
                component = ComponentInfo(name, providedInterfaces, dependencies, instantiation, type, factory, publishedEvents)
            }
            arrayList.add(component)
        }
        return arrayList
    }

    override fun initialize(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?) {
        // obj must be a ParcelFileDescriptor; its file descriptor becomes the retriever's data
        // source.
        mediaMetadataRetriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun appendTo(): String = AppHelper.decodeText("", "")

    override fun parse(map: HashMap<Any?, Any?>): Any {
        // Kind 19 yields a pair of a long and formatted text; other kinds yield only the long. A
        // missing entry reads as the text null, so toLong throws NumberFormatException, as it does
        // for any non-numeric text, and !! throws if format returns null.
        return when (kind) {
            19 -> {
                val l = map[""].toString().toLong()
                val s = AppUtil3.format(map[""].toString(), "")!!
                Pair2(l, s)
            }
            else -> map[""].toString().toLong()
        }
    }

    override fun getFlagValue(): Any? {
        zzfx.a
        return zzql.zzd()
    }
}
