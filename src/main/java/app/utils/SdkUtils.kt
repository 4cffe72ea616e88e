/*
 * Collects unrelated static helpers in a companion object: turning on debug logging from device
 * settings, manifest metadata or a system property; AES encryption of strings keyed on the app's
 * package signature; preparing a folder under the external files directory; date, text, span and
 * unit formatting; probing H.264 codecs for 720p at 60 fps; and skipping fields in a bit stream
 * read through ParsableBitArray. Four mutable companion fields cache results across calls. The
 * debug check runs at most once per process, and the signature and folder path are reused once
 * found. The cache preparation step runs on the first call and afterwards only while its target
 * file is missing. Most helpers stand alone, but encrypt and decrypt both derive their key from
 * getAppSignature, and prepareCacheFile builds its paths from externalFilesDirPath.
 */
package app.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import melbenex.photosrecovery.allrecovery.R
import app.tracing.AdCallback
import app.tracing.AnalyticsHub
import androidx.media3.common.util.ParsableBitArray
import app.log.MultiKindHolder
import app.callback.ViewUtils
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.log.ImageLoaderBuilder
import app.compat.PlatformChecker
import kotlinx.coroutines.sync.Mutex
import app.config2.ServiceAdapter
import androidx.media3.common.util.Assertions
import app.format.PathFormatter
import app.intent.IntentUtils
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import app.log.TextPlaceholder
import ads2.Logger2
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import app.path.PathUtils
import app.platform.PlatformBridge
import app.platform2.LocaleUtils
import app.strings.StringUtils
import app.text.TextDecoder
import app.tracing.TracingTask
import app.ui.AppContextHolder
import app.util4.AppUtils
import app.view.anim.ResultUtils
import app.work.checkedAdd

import com.applovin.impl.N_2


import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

abstract class SdkUtils {

    abstract fun processItems(items: ArrayList<*>)

    companion object {
        // Set before any of the checks in initDebugMode run, so a check that throws is still not
        // repeated on a later call.
        @JvmField
        var debugChecked = false
        // Cached absolute path of the folder built by externalFilesDirPath; an empty or null value
        // makes the getter build it again.
        @JvmField
        var externalFilesPath: String? = null
        // Becomes true after the first prepareCacheFile call and never returns to false, so later
        // calls rerun the preparation only while the target file is missing.
        @JvmField
        var prepared = false
        // Filled by getAppSignature and shared by encrypt and decrypt, so both use the same key
        // for the whole process.
        @JvmField
        var signature: String? = null

        // Enables debug logging by device name, manifest metadata or system property, checked once.
        @JvmStatic
        fun initDebugMode(context: Context) {
            // Nothing happens if logging is already on or if an earlier call ran the checks; the
            // sources are tried in this order: device name, manifest metadata, system property.
            if (!AppUtils.debugLogging && !debugChecked) {
                debugChecked = true
                try {
                    if (isDebugDevice(context)) {
                        AppUtils.debugLogging = true
                        AppUtils.debugLog(null, "LoggingUtils: debug mode is enabled by device name")
                        return
                    }
                    // Stays null if the application info, its metadata bundle or the key cannot be
                    // read, and any such failure is logged by the inner catch.
                    var debugMode: Int? = null
                    try {
                        val metaData = context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        ).metaData
                        debugMode = metaData["com.my.target.debugMode"] as Int?
                    } catch (th: Throwable) {
                        ViewUtils.logError(
                            th,
                            StringBuilder("SystemUtils: exception when access to application info with key - com.my.target.debugMode, "),
                            null
                        )
                    }
                    // Only the integer 1 turns logging on; any other value, or no value at all,
                    // falls through to the system property check.
                    if (1 == debugMode) {
                        AppUtils.debugLogging = true
                        AppUtils.debugLog(null, "LoggingUtils: debug mode is enabled by manifest metadata")
                    } else if (isDebugSystemProperty(context)) {
                        AppUtils.debugLogging = true
                        AppUtils.debugLog(null, "LoggingUtils: debug mode is enabled by system properties")
                    }
                } catch (th2: Throwable) {
                }
            }
        }

        @JvmStatic
        fun isDebugDevice(context: Context): Boolean {
            // Each of the three settings lookups is wrapped on its own, so a failure in one is
            // logged and the next source is still tried.
            val contentResolver = context.contentResolver
            try {
                val string = Settings.Secure.getString(contentResolver, "bluetooth_name")
                if ("debug_phone" == string) {
                    return true
                }
            } catch (th: Throwable) {
                AppUtils.logVerbose(null, "LoggingUtils: case 0 failure")
            }
            try {
                val string2 = Settings.System.getString(contentResolver, "bluetooth_name")
                if ("debug_phone" == string2) {
                    return true
                }
            } catch (th2: Throwable) {
                AppUtils.logVerbose(null, "LoggingUtils: case 1 failure")
            }
            try {
                val string3 = Settings.Global.getString(contentResolver, "device_name")
                // A match needs the exact string; a null value from any of the three lookups
                // counts as no match.
                return if ("debug_phone" == string3) {
                    true
                } else false
            } catch (th3: Throwable) {
                AppUtils.logVerbose(null, "LoggingUtils: case 2 failure")
                return false
            }
        }

        @JvmStatic
        fun isDebugSystemProperty(context: Context): Boolean {
            val debugKey = N_2.i(context.packageName, "_mytarget_debug")
            var propertyValue: String? = null
            try {
                // SystemProperties is not public API, so its get(String) method is found and
                // invoked through reflection; any failure, such as the class or method being
                // absent, lands in the catch and leaves the value null.
                propertyValue = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, debugKey) as String?
                if (TextUtils.isEmpty(propertyValue)) {
                    AppUtils.debugLog(null, "SystemUtils: value in system properties is null for $debugKey")
                    propertyValue = null
                }
            } catch (throwable: Throwable) {
                ViewUtils.logError(
                    throwable,
                    N_2.r("SystemUtils: error occurred when getting value for property - ", debugKey, ", "),
                    null
                )
                propertyValue = null
            }
            // Only the exact text "1" counts; an empty or missing property was already turned into
            // null above and so gives false.
            return if (1.toString() == propertyValue) {
                AppUtils.debugLog(null, "LoggingUtils: debug data in SystemProperties has been found")
                true
            } else {
                AppUtils.debugLog(null, "LoggingUtils: no debug data in SystemProperties")
                false
            }
        }

        @JvmStatic
        fun encrypt(context: Context, input: String): String {
            // The first 16 characters of the normalized signature become the AES key and the rest
            // becomes the IV; AES/CBC needs a 16-byte IV, so anything else makes init throw, and
            // the catch then returns an empty string.
            val normalizedKey = IntentUtils.normalizeSecret(getAppSignature(context))
            val aesKey = normalizedKey.substring(0, 16)
            val aesIv = normalizedKey.substring(16)
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(aesKey.toByteArray(charset = StandardCharsets.UTF_8), "AES"),
                    IvParameterSpec(aesIv.toByteArray(charset = StandardCharsets.UTF_8))
                )
                // NO_WRAP keeps the Base64 text on one line; decrypt decodes with DEFAULT, which
                // also accepts this form, so decrypt(encrypt(x)) gives x back while the signature
                // stays the same.
                android.util.Base64.encodeToString(
                    cipher.doFinal(input.toByteArray(charset = StandardCharsets.UTF_8)),
                    android.util.Base64.NO_WRAP
                )
            } catch (exception: Exception) {
                Logger2.instance().logException(exception)
                ""
            }
        }

        @JvmStatic
        fun decrypt(context: Context, input: String): String {
            val normalizedKey = IntentUtils.normalizeSecret(getAppSignature(context))
            val aesKey = normalizedKey.substring(0, 16)
            val aesIv = normalizedKey.substring(16)
            return try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(aesKey.toByteArray(charset = StandardCharsets.UTF_8), "AES"),
                    IvParameterSpec(aesIv.toByteArray(charset = StandardCharsets.UTF_8))
                )
                // A bad Base64 input, a wrong key or broken padding throws inside the try and ends
                // in an empty string, not an exception.
                val source = android.util.Base64.decode(input, android.util.Base64.DEFAULT)
                String(cipher.doFinal(source))
            } catch (exception: Exception) {
                Logger2.instance().logException(exception)
                ""
            }
        }

        // Caches the last signature of the app's package.
        @JvmStatic
        fun getAppSignature(context: Context): String? {
            // While no signature has been found, every call queries the package manager again;
            // once set, the cached value is returned without a lookup.
            if (signature == null) {
                try {
                    val packageInfo = context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageManager.GET_SIGNATURES
                    )
                    val signatures = packageInfo.signatures
                    for (signature2 in signatures.orEmpty()) signature = signature2.toCharsString()
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger2.instance().logException(e)
                }
            }
            return signature
        }

        @JvmStatic
        fun prepareCacheFile() {
            // The target file path is derived from externalFilesDirPath, so calling this also
            // creates that folder when it is missing.
            val targetFile = PathUtils.normalizePath(externalFilesDirPath)
            val resolvedPath = PathFormatter.format(targetFile, "", "")
            val target = File(resolvedPath)
            // Runs on the first call in the process, and afterwards again only if the target file
            // is missing.
            if (!prepared || !target.exists()) {
                val builder = MultiKindHolder(3)
                builder.token = TextDecoder.decodeText("", "")
                val request = builder.build()
                val configBuilder = ImageLoaderBuilder(externalFilesDirPath)
                configBuilder.sliceFactory = ServiceAdapter(27)
                configBuilder.renderer = PlatformBridge(2)
                configBuilder.transformer = TextPlaceholder(AppContextHolder.getAppString(R.string.unknown))
                ResultUtils.execute(request, configBuilder.build())
            }
            // Set even when the block above is skipped, so the first call always marks the cache
            // as prepared.
            prepared = true
        }

        @JvmStatic
        val externalFilesDirPath: String?
            get() {
                // The folder is built only once per process and its absolute path is cached in
                // externalFilesPath.
                if (TextUtils.isEmpty(externalFilesPath)) {
                    val dirName = TextDecoder.decodeText("", "")
                    val cacheDirFile: File = File(AppContextHolder.getAppContext().getExternalFilesDir(null), dirName)
                    // mkdirs is tried a second time when the first attempt did not leave a
                    // directory behind; the result is not checked further, and the path is cached
                    // either way.
                    if (!cacheDirFile.exists()) {
                        cacheDirFile.mkdirs()
                        if (!cacheDirFile.isDirectory) {
                            cacheDirFile.mkdirs()
                        }
                    }
                    externalFilesPath = cacheDirFile.absolutePath
                }
                return externalFilesPath
            }

        @JvmStatic
        fun getMidnightMonthsAgo(monthsAgo: Int): Long {
            // The clock is reset to local midnight before going back, so the result is the start
            // of the day monthsAgo months earlier; Calendar clamps the day, so day 31 going back
            // into a 30-day month lands on day 30, and a negative count moves forward.
            val c = Calendar.getInstance()
            c.time = Date()
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            c.add(Calendar.MONTH, -monthsAgo)
            return c.time.time
        }

        // 0: no AVC codec with performance points, 1: none covers the point, 2: one covers it.
        @JvmStatic
        fun getAvcPerformanceLevel(isEncoder: Boolean): Int {
            var bool = 0
            return try {
                // A Format carrying only the H.264 MIME type is enough for MediaCodecUtil to list
                // matching codecs.
                val codecQuery = Format.Builder()
                codecQuery.setSampleMimeType(MimeTypes.VIDEO_H264)
                val request = codecQuery.build()
                if (request.sampleMimeType == null) {
                    bool
                } else {
                    val matchedCodecs =
                        MediaCodecUtil.getDecoderInfosSoftMatch(MediaCodecSelector.DEFAULT, request, isEncoder, false)
                    var size = 0
                    var codecSize = matchedCodecs.size
                    while (size < codecSize) {
                        // Codecs without capabilities, without video capabilities, or with no
                        // listed performance points are skipped; the first codec that does list
                        // points decides the result alone, and later codecs are never looked at.
                        if ((matchedCodecs[size] as MediaCodecInfo).capabilities != null && (matchedCodecs[size] as MediaCodecInfo).capabilities!!.videoCapabilities != null) {
                            val supportedPerformancePoints =
                                (matchedCodecs[size] as MediaCodecInfo).capabilities!!.videoCapabilities.supportedPerformancePoints
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                val point =
                                    PerformancePoint(1280, 720, 60)
                                var i = 0
                                while (i < supportedPerformancePoints.size) {
                                    if (supportedPerformancePoints[i].covers(point)) {
                                        return 2
                                    }
                                    i++
                                }
                                return 1
                            }
                        }
                        size++
                    }
                    bool
                }
            } catch (th: DecoderQueryException) {
                bool
            }
        }

        @JvmStatic
        fun setUniqueSpan(spannable: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of the same class that overlaps the range, but only
            // those with exactly this start, end and flag are removed. This stops an identical
            // span from being stacked again while other spans of that class stay in place.
            for (existingSpan in spannable.getSpans(start, end, span.javaClass)) {
                if (spannable.getSpanStart(existingSpan) == start && spannable.getSpanEnd(existingSpan) == end && spannable.getSpanFlags(
                        existingSpan
                    ) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    spannable.removeSpan(existingSpan)
                }
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun formatDateTime(context: Context, timeStamp: Long): String {
            // A zero or negative timestamp is treated as unset and gives an empty string.
            if (timeStamp <= 0) {
                return ""
            }
            val localeStr = LocaleUtils.getSavedLanguage(context)
            // The pattern comes from the frmt_dateTime string resource and the locale from the
            // user's saved language; a new formatter is built on each call, so no SimpleDateFormat
            // is shared between threads.
            val format = SimpleDateFormat(
                AppContextHolder.getAppString(R.string.frmt_dateTime), LocaleUtils.findLocale(
                    context, localeStr
                )
            )
            return format.format(timeStamp)
        }

        @JvmStatic
        fun formatDate(context: Context, timeStamp: Long): String {
            if (timeStamp <= 0) {
                return ""
            }
            val locale = LocaleUtils.findLocale(context, LocaleUtils.getSavedLanguage(context))
            // MEDIUM style lets the locale choose the layout, for example a short month name with
            // the day and year.
            val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
            return formatter.format(timeStamp)
        }

        @JvmStatic
        fun escapeNewlines(value: String): String {
            // The builder is created only at the first CR or LF, so a string without line breaks
            // is returned as the same object without copying.
            var result: StringBuilder? = null
            var prev: Char = 0.toChar()
            for (i in value.indices) {
                val current = value[i]
                if (current == '\r' || current == '\n') {
                    if (result == null) {
                        // Each character becomes at most two characters, so twice the length is
                        // enough capacity for the worst case.
                        result = StringBuilder(value.length * 2)
                        result.append(value, 0, i)
                    }
                    // A CR followed by LF gives one escape, while a lone CR, a lone LF, or LF
                    // followed by CR each give their own; for example "a\r\nb\rc" becomes a,
                    // backslash-n, b, backslash-n, c.
                    if (current != '\n' || prev != '\r') {
                        result.append("\\n")
                    }
                    prev = current
                } else {
                    if (result != null) {
                        result.append(current)
                    }
                    prev = current
                }
            }
            return result?.toString() ?: value
        }

        @JvmStatic
        fun spToPx(context: AppContextHolder, spValue: Float): Int {
            val metrics = context.getResources().getDisplayMetrics()
            // Adding 0.5 before truncating rounds positive results to the nearest pixel: 14 sp at
            // a scaledDensity of 2.625 is 36.75, plus 0.5 is 37.25, giving 37.
            return (spValue * metrics.scaledDensity + 0.5f).toInt()
        }

        @JvmStatic
        fun isOnMainThread(): Boolean {
            // Compares thread identity, so the result is true only on the thread that runs the
            // main Looper.
            return Thread.currentThread() === Looper.getMainLooper().thread
        }

        @JvmStatic
        fun mapOneBasedValue(oneBasedValue: Int): Int {
            // Inputs 0 to 5 map to 1 to 6, so 3 gives 4; any other input, such as 7 or -1, falls
            // back to 1.
            for (candidate in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (candidate - 1 == oneBasedValue) {
                    return candidate
                }
            }
            return 1
        }

        @JvmStatic
        fun skipReservedBits(reader: ParsableBitArray) {
            // Always consumes 3 bits, then 8, then two flag bits, plus 5 more if the first flag is
            // set and 6 more if the second is: 13 bits with no flags and 24 with both.
            reader.skipBits(3)
            reader.skipBits(8)
            val sizeFlag = reader.readBit()
            val extensionFlag = reader.readBit()
            if (sizeFlag) {
                reader.skipBits(5)
            }
            if (extensionFlag) {
                reader.skipBits(6)
            }
        }

        // A field of all ones means the value continues in the next, wider field; -1 if data runs out.
        @JvmStatic
        fun readEscapedValue(
            reader: ParsableBitArray, initialBits: Int, primaryBits: Int, secondaryBits: Int
        ): Int {
            // Every width must be 31 or less, so each all-ones mark below fits in a positive Int.
            Assertions.checkArgument(Math.max(Math.max(initialBits, primaryBits), secondaryBits) <= 31)
            val primaryMax = (1 shl initialBits) - 1
            val secondaryMax = (1 shl primaryBits) - 1
            val tertiaryMax = (1 shl secondaryBits) - 1
            // The largest possible total, primaryMax plus secondaryMax plus tertiaryMax plus one,
            // is passed through checkedAdd before any bits are read.
            checkedAdd(
                checkedAdd(primaryMax, secondaryMax),
                tertiaryMax + 1
            )
            if (reader.bitsLeft() < initialBits) {
                return -1
            }
            // With widths 5, 8 and 16: a first field of 12 returns 12; a field of 31 followed by
            // 40 returns 71; and 31, then 255, then 1000 returns 1286.
            val initialValue = reader.readBits(initialBits)
            if (initialValue != primaryMax) {
                return initialValue
            }
            if (reader.bitsLeft() < primaryBits) {
                return -1
            }
            val primaryValue = reader.readBits(primaryBits)
            if (primaryValue != secondaryMax) {
                return initialValue + primaryValue
            }
            if (reader.bitsLeft() < secondaryBits) {
                return -1
            }
            val secondaryValue = reader.readBits(secondaryBits)
            return initialValue + primaryValue + secondaryValue
        }

        @JvmStatic
        fun skipPredictionData(reader: ParsableBitArray) {
            // Reads a 2-bit type: type 0 has a fixed 6-bit body, type 1 has 7 bits for each
            // predictor, type 2 is parsed predictor by predictor, and type 3 reads only the count.
            val predictionType = reader.readBits(2)
            if (predictionType == 0) {
                reader.skipBits(6)
                return
            }
            // The stored value is one less than the number of predictors, so an escaped value of 0
            // means a single predictor.
            val predictorCount = readEscapedValue(reader, 5, 8, 16) + 1
            if (predictionType == 1) {
                reader.skipBits(predictorCount * 7)
            } else if (predictionType == 2) {
                val compactMode = reader.readBit()
                // Compact mode uses an angle step of 1 with 7-bit indexes and 8-bit values, and
                // the other mode uses a step of 5 with 5-bit indexes and 6-bit values; for
                // example, a 6-bit value of 36 with step 5 gives 180.
                val angleScale = if (compactMode) 1 else 5
                val indexBits = if (compactMode) 7 else 5
                val valueBits = if (compactMode) 8 else 6
                var index = 0
                while (index < predictorCount) {
                    // A set leading bit marks an entry with a 7-bit body and an angle of 0, so no
                    // continuation flag follows it.
                    val sign = if (reader.readBit()) {
                        reader.skipBits(7)
                        0
                    } else {
                        val prefix = reader.readBits(2)
                        if (prefix == 3 && reader.readBits(indexBits) * angleScale != 0) {
                            reader.skipOne()
                        }
                        val angle = reader.readBits(valueBits) * angleScale
                        // Angles other than 0 and 180 carry one more bit, which is skipped here; a
                        // final bit is then skipped for every entry.
                        if (angle != 0 && angle != 180) {
                            reader.skipOne()
                        }
                        reader.skipOne()
                        angle
                    }
                    // The flag marks that the next entry is covered by this one.
                    if (sign != 0 && sign != 180 && reader.readBit()) {
                        index++
                    }
                    index++
                }
            }
        }

        @JvmStatic
        fun inputStreamSource(inputStream: InputStream): Source {
            // This and the next two helpers only wrap Okio's extension functions so that Java
            // callers can reach them as static methods.
            return inputStream.source()
        }

        @JvmStatic
        fun bufferedSource(source: Source): BufferedSource {
            return source.buffer()
        }

        @JvmStatic
        fun bufferedSink(sink: Sink): BufferedSink {
            return sink.buffer()
        }

        // Reads the socket's input, with a timeout that closes the socket.
        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source {
            return socket.source()
        }

        // Writes to the socket's output, with a timeout that closes the socket.
        @JvmStatic
        @Throws(IOException::class)
        fun createSocketSink(socket: Socket): Sink {
            return socket.sink()
        }

        @JvmStatic
        fun isGetsockNameError(assertionError: AssertionError): Boolean {
            // True only when the error has a cause and its message contains "getsockname failed",
            // as checked by StringUtils.contains; a null message gives false.
            val cause = assertionError.cause
            if (cause != null) {
                val msg = assertionError.message
                if (if (msg != null) StringUtils.contains(msg, "getsockname failed", false) else false) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isPlatformSupported(context: Context): Boolean {
            // Below API 24 the check is skipped and the platform counts as supported.
            if (Build.VERSION.SDK_INT >= 24) {
                return PlatformChecker.isAvailable(context)
            }
            return true
        }

        @JvmStatic
        fun executeTraced(
            tracer: AnalyticsHub, label: String, executor: Mutex, block: Function0<*>
        ): AnalyticsHub {
            // The LiveData starts at AnalyticsHub.DEFAULT_STATE and is handed only to the task, so
            // the task is the only code that can update it.
            val deferred = MutableLiveData(AnalyticsHub.DEFAULT_STATE)
            // The block runs wherever AdCallback.submit schedules the TracingTask; the returned
            // AnalyticsHub is a new instance, not the tracer passed in.
            AdCallback.submit(TracingTask(executor, tracer, label, block, deferred))
            return AnalyticsHub()
        }
    }
}
