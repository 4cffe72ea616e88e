/*
 * Gathers many small, unrelated interface implementations into one class, and a companion object
 * of static helpers. The helpers read and write boolean preferences, build okio ByteStrings from
 * raw bytes, Base64, hex or UTF-8 text, strip response bodies and filter hop-by-hop headers. The
 * instance side covers several jobs: it picks media3 subtitle parsers by MIME type, parses a
 * settings JSON into an AdConfig, builds a per-priority scheduler table, answers codec queries,
 * opens databases and maps stored rows. The only instance state is the immutable kind, which
 * createValue branches on. The BinaryMessenger constructor also registers a handler on a Flutter
 * channel.
 */
package app.platform

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Base64
import app.cleaner.MultiRoleHandler
import app.core2.AdPathData
import app.db.DbConfig
import app.db.DbFactory
import app.db.DbHandle
import app.db2.DbOpenHelper
import app.delegate.MultiDelegate
import app.dialog.ConfirmCallback
import app.measurement.lifecycle.Supplier
import app.platform2.ConfigPrefs
import app.storage.ScanResultItem
import app.tasks.ComponentSource
import io.flutter.plugin.common.BinaryMessenger
import app.ui.AppContextHolder
import androidx.media3.extractor.text.pgs.PgsParser
import bitmapsub.VobSubDecoder
import app.httputil.TimeoutUtil
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import cache.StalenessCheck
import clock.TimeSource
import codec.SwitchItem
import app.codec.StandardCodec
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.measurement.internal.zzfx
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.InstanceFactory
import crypto.CryptoUtils
import database.RowMapper
import androidx.media3.extractor.text.dvb.DvbParser
import extractor.AppOpenAdWrapper
import extractor.EditViewHolder
import extractor.SinkImpl
import app.flags.FeatureFlags
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import hex.HexDigits
import okhttp3.Response
import inject.ValueProvider
import keys.KeyFormatter
import lifecycle.Sink
import lifecycle.SinkRegistry
import app.junk.LogFormatter
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import mediautil.ErrorLogger
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import priority.TaskPriority
import scheduling.Constraint
import scheduling.SchedulerConfig
import scheduling.SchedulerParams
import app.feedback.FeedbackConfig
import app.settings.AdConfig
import settings.SettingsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.SubtitleParser.Factory
import text.Encode
import app.time.Logger2
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import vobsub.VobSubCueBuilder
import androidx.media3.extractor.text.webvtt.WebvttParser
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import org.json.JSONException
import org.json.JSONObject

/**
 * Each interface method is independent of the others; none reads another's result, so one instance
 * can be handed to any of these roles.
 */
class PlatformBridge : SuccessContinuation<Void?, Boolean>, KeyFormatter, ConfirmCallback, Factory,
    SinkRegistry, SettingsParser, ValueProvider, SwitchItem, AppOpenAdWrapper, StalenessCheck, DbFactory,
    InstanceFactory, RowMapper<Any>, Supplier {
    /**
     * Set once by a constructor; createValue treats 28 specially and every other value the same
     * way.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Fixes kind at 10 and wires a MultiDelegate wrapping this instance to the
     * "flutter/mousecursor" channel with the standard codec, so messages on that channel reach
     * this object through the delegate.
     */
    constructor(messenger: BinaryMessenger) {
        kind = 10

        val handler = MultiDelegate(this)

        MultiRoleHandler(messenger, "flutter/mousecursor", StandardCodec.INSTANCE, 16).prepare(handler)
    }

    companion object {
        /**
         * Neither this field nor sPendingInstance is assigned anywhere in this class.
         */
        @JvmField
        var sInstance: PlatformBridge? = null
        @JvmField
        var sPendingInstance: PlatformBridge? = null

        /**
         * Shared preset instances; only the value 28 changes what createValue returns.
         */
        @JvmField
        val KIND_25 = PlatformBridge(25)
        @JvmField
        val KIND_28 = PlatformBridge(28)
        @JvmField
        val KIND_29 = PlatformBridge(29)

        @JvmStatic
        fun loadFlag(): Boolean {
            val context = AppContextHolder.getContext()
            val preferences = ConfigPrefs.getConfigPrefs(context)
            val key = Encode.encodeText("", "")
            return preferences.prefs.getBoolean(key, false)
        }

        @JvmStatic
        fun byteString(bytes: ByteArray): ByteString {
            val length = bytes.size
            // With offset 0 and count equal to the size, the range always fits the array.
            TimeoutUtil.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            val out = bytes.copyOfRange(0, length)
            return out.toByteString()
        }

        @JvmStatic
        fun processFlag(newValue: Boolean) {
            val context = AppContextHolder.getContext()
            ConfigPrefs.getConfigPrefs(context).putBoolean2(Encode.encodeText("", ""), newValue)
        }

        @JvmStatic
        fun storeFlag(newValue: Boolean) {
            val context = AppContextHolder.getContext()
            ConfigPrefs.getConfigPrefs(context).putBoolean2(Encode.encodeText("", ""), newValue)
        }

        @JvmStatic
        fun updateFlag(newValue: Boolean) {
            val context = AppContextHolder.getContext()
            ConfigPrefs.getConfigPrefs(context).putBoolean2(Encode.encodeText("", ""), newValue)
        }

        /** The new user guide's pending flag, read by the guide page on resume. */
        @JvmStatic
        fun setNewUserFlag(newValue: Boolean) = storeFlag(newValue)

        /** The same flag of the guide's experiment page. */
        @JvmStatic
        fun setExperimentUserFlag(newValue: Boolean) = updateFlag(newValue)

        /** Set when the guide page's ad loaded (C: new user guide, D: its native page, E: experiment page). */
        @JvmStatic
        fun setFlagC(newValue: Boolean) = storeFlag(newValue)

        /**
         * Delegates to processFlag, unlike setFlagC and setFlagE, which go through storeFlag and
         * updateFlag.
         */
        @JvmStatic
        fun setFlagD(newValue: Boolean) = processFlag(newValue)

        @JvmStatic
        fun setFlagE(newValue: Boolean) = updateFlag(newValue)

        @JvmStatic
        fun openEnhanceActivity(activity: Activity?, item: ScanResultItem?) {
            if (activity != null) {
                val intent = Intent(activity, EnhanceActivity::class.java)
                intent.putExtra(Encode.encodeText("", ""), item)
                activity.startActivity(intent)
            }
        }

        // Returns a copy of the response without its body.
        @JvmStatic
        fun withoutBody(response: Response?): Response? {
            var response = response
            if (response?.body != null) {
                val builder = response.newBuilder()
                builder.body(null)
                response = builder.build()
            }
            return response
        }

        // Decodes standard or URL-safe Base64, skipping whitespace; returns null for invalid input.
        @JvmStatic
        fun decodeBase64Url(value: String): ByteString? {
            var limit = value.length
            while (limit > 0) {
                val c = value[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Each character carries 6 bits, so limit*6/8 bytes is the most output possible;
            // whitespace inside the text makes this too large, and the array is trimmed at the
            // end.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var i = 0
            var bitCount = 0
            var word = 0
            var pos = 0
            while (i < limit) {
                val char = value[i]
                // Maps 'A'-'Z' to 0-25, 'a'-'z' to 26-51 (for example 'a' is 97-71=26) and '0'-'9'
                // to 52-61 (48+4=52); '+' or '-' gives 62 and '/' or '_' gives 63, so both
                // alphabets decode.
                val bits: Int = if (char in 'A'..'Z') {
                    char.code - 65
                } else if (char in 'a'..'z') {
                    char.code - 71
                } else if (char in '0'..'9') {
                    char.code + 4
                } else if (char != '+' && char != '-') {
                    if (char != '/' && char != '_') {
                        // Whitespace inside the text is skipped, while any other character,
                        // including an '=' that is not at the end, makes the whole decode fail
                        // with null.
                        if (char != '\n' && char != '\r' && char != ' ' && char != '\t') {
                            return null
                        }
                        i++
                        continue
                    }
                    63
                } else {
                    62
                }
                word = (word shl 6) or bits
                bitCount++
                if (bitCount % 4 == 0) {
                    out[pos] = (word shr 16).toByte()
                    out[pos + 1] = (word shr 8).toByte()
                    out[pos + 2] = word.toByte()
                    pos += 3
                }
                i++
            }
            // Leftover characters after the last full group: one character holds only 6 bits,
            // which cannot form a byte, so the input is rejected. Two characters give 12 bits and
            // one byte, and three give 18 bits and two bytes.
            when (bitCount % 4) {
                1 -> return null
                2 -> {
                    out[pos++] = (word shl 12 shr 16).toByte()
                }
                3 -> {
                    // Example "TWE=": T=19, W=22 and E=4 give word 79236 (0x13584). Shifting by 6
                    // gives 0x4D6100, which yields the bytes 0x4D and 0x61, "Ma".
                    val shifted = word shl 6
                    out[pos++] = (shifted shr 16).toByte()
                    out[pos++] = (shifted shr 8).toByte()
                }
            }
            var result = out
            // Copies to the exact length only when fewer bytes were written than the estimate.
            if (pos != result.size) {
                result = Arrays.copyOf(result, pos)
            }
            return result.toByteString()
        }

        @JvmStatic
        fun decodeHex(value: String): ByteString {
            // Each output byte needs two hex digits, so odd-length input throws before any
            // decoding.
            if (value.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $value")
            }
            val out = ByteArray(value.length / 2)
            for (i in out.indices) {
                // The first digit of each pair is the high nibble; digits decoding to 4 and 13
                // give 4*16+13=77.
                out[i] = ((HexDigits.decode(value[i * 2]) shl 4) + HexDigits.decode(value[i * 2 + 1])).toByte()
            }
            return out.toByteString()
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            return s.encodeUtf8()
        }

        // Hop-by-hop headers are not end-to-end.
        @JvmStatic
        fun isEndToEndHeader(headerName: String): Boolean {
            // Matching ignores case, so "connection" is also rejected; any other name, including
            // an empty one, counts as end-to-end.
            return (!"Connection".equals(headerName, ignoreCase = true)
                    && !"Keep-Alive".equals(headerName, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(headerName, ignoreCase = true)
                    && !"Proxy-Authorization".equals(headerName, ignoreCase = true)
                    && !"TE".equals(headerName, ignoreCase = true)
                    && !"Trailers".equals(headerName, ignoreCase = true)
                    && !"Transfer-Encoding".equals(headerName, ignoreCase = true)
                    && !"Upgrade".equals(headerName, ignoreCase = true))
        }
    }

    override fun onConfirm() {
    }

    override fun formatKey(timestamp: Long, packageName: String?, shortClassName: String?, level: Int): String {
        // Joins the fields with '|', e.g. timestamp 1000 becomes "1000|<formatted level>|pkg|Cls";
        // a null name is written as the text "null" by the string template.
        return "$timestamp|${LogFormatter.formatLevel(level)}|$packageName|$shortClassName"
    }

    /**
     * This method, supportsFormat and getCueReplacementBehavior each list the same nine MIME
     * types, so a type added to one must be added to all three or playback fails with
     * IllegalArgumentException.
     */
    override fun create(format: Format): SubtitleParser {
        val sampleMimeType = format.sampleMimeType
        return when (sampleMimeType) {
            "application/dvbsubs" -> {
                // DVB, tx3g and SSA parsers take the format's initialization data, which carries
                // their stream header.
                val headerLine = format.initializationData
                DvbParser(headerLine)
            }
            "application/pgs" -> {
                PgsParser()
            }
            "application/x-mp4-vtt" -> {
                Mp4WebvttParser()
            }
            "text/vtt" -> {
                WebvttParser()
            }
            "application/x-quicktime-tx3g" -> {
                val headerLine = format.initializationData
                Tx3gParser(headerLine)
            }
            "text/x-ssa" -> {
                val headerLine = format.initializationData
                SsaParser(headerLine)
            }
            "application/vobsub" -> {
                // VobSub gets no parser built from initialization data directly; a decoder with
                // fresh buffers and a cue builder is assembled, then configured from the IDX
                // header text below.
                val decoder = VobSubDecoder(0)
                decoder.buffer = ParsableByteArray()
                decoder.inflatedBuffer = ParsableByteArray()
                val cueBuilder = VobSubCueBuilder()
                decoder.cueBuilder = cueBuilder
                // Only the first initialization data entry is read, as UTF-8, and surrounding
                // whitespace and control characters are trimmed.
                val header = String(format.initializationData[0], StandardCharsets.UTF_8).trim { it <= ' ' }
                // The IDX header gives the hex palette and the plane size.
                for (line in header.split(Regex("\\r?\\n"))) {
                    if (line.startsWith("palette: ")) {
                        // "palette: 000000, ffffff" gives the colors [0, 16777215]; an entry that
                        // is not valid hex leaves its slot at 0 instead of failing the parse.
                        val entries = line.substring(9).split(",")
                        cueBuilder.palette = IntArray(entries.size)
                        for (i in entries.indices) {
                            val palette = cueBuilder.palette
                            val entry = entries[i].trim { it <= ' ' }
                            var color = 0
                            try {
                                color = Integer.parseInt(entry, 16)
                            } catch (e: RuntimeException) {
                            }
                            palette[i] = color
                        }
                    } else if (line.startsWith("size: ")) {
                        // "size: 720x480" sets a 720 by 480 plane and marks it present; any other
                        // number of parts is ignored, and non-numeric sizes are logged and leave
                        // hasPlane unchanged.
                        val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                        if (dimensions.size == 2) {
                            try {
                                cueBuilder.planeWidth = Integer.parseInt(dimensions[0])
                                cueBuilder.planeHeight = Integer.parseInt(dimensions[1])
                                cueBuilder.hasPlane = true
                            } catch (e: RuntimeException) {
                                ErrorLogger.warn("Parsing IDX failed", e)
                            }
                        }
                    }
                }
                decoder
            }
            "application/x-subrip" -> {
                SubripParser()
            }
            "application/ttml+xml" -> {
                TtmlParser()
            }
            else -> {
                throw IllegalArgumentException("Unsupported MIME type: $sampleMimeType")
            }
        }
    }

    /**
     * Valid indexes run from 0 to getCodecCount() minus one.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun attachSink(p0: Sink?) {
    }

    /**
     * This role, finish and createSink are not supported by this class, and calling any of them
     * always throws.
     */
    override fun fail(p0: EditViewHolder?) {
        throw UnsupportedOperationException()
    }

    @Throws(JSONException::class)
    override fun parseSettings(httpRequestFactory: Logger2?, json: JSONObject): AdConfig {
        json.optInt("settings_version", 0)
        // Defaults apply when a key is missing: 3600 seconds of caching, 10.0 uploads per minute,
        // a backoff base of 1.2 and 60-second backoff steps.
        val cacheDuration: Int = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute: Double = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase: Double = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds: Int = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData: FeedbackConfig
        // Without a "session" object the limit falls back to the same default of 8 exception
        // events.
        sessionData = if (json.has("session")) {
            FeedbackConfig(
                json.getJSONObject("session").optInt("max_custom_exception_events", 8)
            )
        } else {
            FeedbackConfig(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // Unlike the other sections, "features" is required; getJSONObject throws JSONException
        // when it is missing, and that exception reaches the caller.
        val featureObj: JSONObject = json.getJSONObject("features")
        val featureFlags =
            FeatureFlags(
                featureObj.optBoolean("collect_reports", true),
                featureObj.optBoolean("collect_anrs", false),
                featureObj.optBoolean("collect_build_ids", false)
            )
        // An explicit expiry wins; otherwise it is now plus the cache duration, e.g. the default
        // 3600 s adds 3,600,000 ms.
        val expiresAtMillis: Long =
            if (json.has("expires_at")) {
                json.optLong("expires_at")
            } else {
                cacheDuration * 1000L + System.currentTimeMillis()
            }
        return AdConfig(
            expiresAtMillis,
            sessionData,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun get(): Any {
        // Builds the scheduler table: DEFAULT gets 30000 and 86400000 (one day in ms) with no
        // constraints, HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice and
        // requires DEVICE_IDLE.
        val clock = TimeSource(13)
        val configs = HashMap<TaskPriority, SchedulerParams>()
        val defaultPriority = TaskPriority.DEFAULT
        val defaultFlags = Collections.emptySet<Constraint>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[defaultPriority] = SchedulerParams(30000L, 86400000L, defaultFlags)
        val highestPriority = TaskPriority.HIGHEST
        val highestFlags = Collections.emptySet<Constraint>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[highestPriority] = SchedulerParams(1000L, 86400000L, highestFlags)
        val lowPriority = TaskPriority.VERY_LOW
        if (Collections.emptySet<Constraint>() == null) {
            throw NullPointerException("Null flags")
        }
        val constraints = arrayOf(Constraint.DEVICE_IDLE)
        val lowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(*constraints)))
        if (lowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[lowPriority] = SchedulerParams(86400000L, 86400000L, lowFlags)
        // Every TaskPriority constant must have an entry, so adding a new priority without a line
        // here makes this method throw IllegalStateException.
        if (configs.keys.size < TaskPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfig(clock, configs)
    }

    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        return ("text/x-ssa" == mimeType || "text/vtt" == mimeType
                || "application/x-mp4-vtt" == mimeType || "application/x-subrip" == mimeType
                || "application/x-quicktime-tx3g" == mimeType || "application/pgs" == mimeType
                || "application/vobsub" == mimeType || "application/dvbsubs" == mimeType
                || "application/ttml+xml" == mimeType)
    }

    override fun startSink(p0: Sink) {
        p0.onStart()
    }

    /**
     * Answers true only for the feature name "secure-playback" with "video/avc", whatever the
     * capabilities are.
     */
    override fun isSecurePlaybackSupported(name: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == name && "video/avc" == mimeType
    }

    override fun isStale(file: File): Boolean {
        // 3*24*60*60*1000 = 259,200,000 ms, so only files modified more than three days ago count
        // as stale; File.lastModified returns 0 for a missing file, which therefore counts as
        // stale too.
        val weekAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L // 3 days
        return file.lastModified() < weekAgo
    }

    override fun getCueReplacementBehavior(format: Format): Int {
        // Returns 2 for dvbsubs, pgs, x-mp4-vtt, tx3g and vobsub, and 1 for vtt, ssa, subrip and
        // ttml; these match media3 Format's cue replacement constants, replace (2) and merge (1).
        when (format.sampleMimeType) {
            "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> {
                return 2
            }
            "text/vtt" -> {
                return 1
            }
            "application/x-quicktime-tx3g" -> {
                return 2
            }
            "text/x-ssa" -> {
                return 1
            }
            "application/vobsub" -> {
                return 2
            }
            "application/x-subrip", "application/ttml+xml" -> {
                return 1
            }
            else -> {
                throw IllegalArgumentException("Unsupported MIME type: ${format.sampleMimeType}")
            }
        }
    }

    override fun create(container: ComponentSource?): Any {
        // Hands the component container straight to the analytics connector registrar, which
        // builds the instance.
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun isFeatureRequired(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun finish() {
        throw UnsupportedOperationException()
    }

    override fun openDb(v: DbConfig): DbHandle {
        // Copies each DbConfig field into a new DbOpenHelper; the helper is returned unopened to
        // the caller.
        return DbOpenHelper(
            v.context, v.name,
            v.callback, v.noBackup, v.ephemeral
        )
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun isTunnelingSupported(): Boolean {
        return false
    }

    override fun createSink(p0: Int, p1: Int): SinkImpl {
        throw UnsupportedOperationException()
    }

    /**
     * The continuation ignores the prior task's result and always yields an already completed task
     * holding true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun mapRow(row: HashMap<*, *>): Any {
        // Column "a" holds the timestamp as decimal text and "b" holds the path, Base64-encoded
        // (flag 0, the default alphabet) and encrypted.
        val timeText = row["a"].toString()
        val encoded = row["b"].toString()
        var decoded: String? = null
        // Errors while decoding or decrypting are caught and printed here rather than thrown from
        // this block.
        try {
            val bytes = Base64.decode(encoded, 0)
            val plain = CryptoUtils.decrypt("", 2, bytes)
            if (plain != null) {
                decoded = String(plain, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val path = decoded!!
        // A value that is not a whole number, including a missing column turned into the text
        // "null", throws NumberFormatException.
        val time = timeText.toLong()
        val data = AdPathData()
        data.path = path
        data.timestamp = time
        return data
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getInstance(manager: PackageManager, packageName: String): Array<out Signature?>? {
        // GET_SIGNATURES asks the package manager to fill the signatures array of the returned
        // package info.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun createValue(): Any? {
        // Kind 28 returns zzpe.zza(); every other kind first reads zzfx.a and then returns
        // zzrd.zza().
        when (kind) {
            28 -> {
                val enabled = zzpe.zza()
                return enabled
            }
            else -> {
                zzfx.a
                return zzrd.zza()
            }
        }
    }
}
