/*
 * Collects independent static helpers in the companion of an abstract class whose own contract is
 * release, onScroll and an optional onStateChanged. The helpers cover overflow-aware and rounding
 * long arithmetic, decoding of ObjectInputStream byte arrays and JSON cookies, HTTP cache keys and
 * Vary parsing, mapping of stored integer ids to shifted values, reading a tagged metadata table
 * from a mapped buffer, and device queries for audio, country code and storage paths. Most are
 * pure functions of their arguments and need no call order. The shared state is the companion's
 * mutable fields, chief among them audioManager, which getAudioManager caches under the companion
 * lock.
 */
package app.device

import app.cache.CacheStore
import app.callback.ViewUtils
import app.callback2.CursorUtils
import app.util.CollectionUtils
import app.common.UtilFunctions
import app.concurrent.ErrorLogger
import app.concurrent.LruMemoryCache
import ads2.AppHelper
import app.metadata.MetadataTable
import app.platform2.LocaleUtils
import app.ranges.IntRangeSet
import app.ranges.IntRangeSetFactory
import app.scroll.ScrollSource
import app.util2.DelayedAction
import app.ui.AppContextHolder
import app.util.CodecStringBuilder
import androidx.work.Constraints.ContentUriTrigger
import com.applovin.impl.N_2
import okhttp3.Headers
import okhttp3.HttpUrl
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.storage.StorageManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.net.HttpCookie
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Formatter
import java.util.Locale
import java.util.TreeSet
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.json.JSONObject

/**
 * Every helper lives in the companion, so none needs an instance; subclasses only supply the
 * scroll and release behaviour declared at the bottom.
 */
abstract class SystemUtils {

    companion object {

        /**
         * Mutable companion-level values, each starting at 10 and shared by every caller of the
         * class.
         */
        var bufferSize: Int = 10
        var threshold: Int = 10
        var maxCount: Int = 10
        var maxSize: Int = 10
        var cacheStore: CacheStore? = null
        /**
         * Cached service instance, read and written by getAudioManager while it holds the
         * companion lock.
         */
        var audioManager: AudioManager? = null

        // Cache key: hex MD5 of the URL string
        fun urlToKey(url: HttpUrl): String {
            // Hashing the UTF-8 bytes of the whole URL string, query included, yields a fixed
            // 32-character lowercase hex key whatever the URL length, so equal URL strings always
            // give the same key.
            return url.toString().encodeUtf8()
                .md5()
                .hex()
        }

        @JvmStatic
        fun formatDuration(millis: Long): String {
            // Integer division drops sub-second parts: 3725999 ms gives 3725 s, so 5 s, 62 % 60 =
            // 2 min and 1 h.
            val totalSeconds = millis / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            val formatBuilder = StringBuilder()
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            // Hours appear only when nonzero and are not zero-padded, so 3725000 ms formats as
            // "1:02:05" while 65000 ms formats as "01:05"; the % 60 keeps minutes at 59 or below.
            return if (hours > 0) {
                formatter.format("%d:%02d:%02d", *arrayOf<Any>(hours, minutes, seconds)).toString()
            } else {
                formatter.format("%02d:%02d", *arrayOf<Any>(minutes, seconds)).toString()
            }
        }

        fun deserializeRange(array: ByteArray): IntRangeSet {
            // Below API 28, or for an empty array, nothing is read and an IntRangeSet built from
            // null is returned.
            if (Build.VERSION.SDK_INT < 28 || array.isEmpty()) {
                return IntRangeSet(null)
            }
            // Expected layout: an int count, that many ints, then a second count and its ints;
            // truncated data throws out of this method because nothing here catches it.
            return ByteArrayInputStream(array).use { byteStream ->
                ObjectInputStream(byteStream).use { input ->
                    val length: Int = input.readInt()
                    // A negative stored length makes IntArray throw NegativeArraySizeException.
                    val starts = IntArray(length)
                    for (j in 0 until length) {
                        starts[j] = input.readInt()
                    }
                    val ends = IntArray(input.readInt())
                    for (j in ends.indices) {
                        ends[j] = input.readInt()
                    }
                    IntRangeSetFactory.create(ends, starts)
                }
            }
        }

        fun parseVaryFields(headers: Headers): Set<String> {
            var result: TreeSet<String>? = null
            // Every Vary header is merged: "Accept-Encoding" plus "accept-encoding, Origin" give
            // {Accept-Encoding, Origin}, because the case-insensitive TreeSet keeps the first
            // spelling and drops later duplicates.
            for (i in 0 until headers.size) {
                if ("Vary".equals(headers.name(i), ignoreCase = true)) {
                    val value = headers.value(i)
                    if (result == null) {
                        // The set is created lazily, so responses without Vary allocate nothing.
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    val fields = value.split(',')
                    for (j in fields.indices) {
                        result.add(fields[j].trim())
                    }
                }
            }
            // With no Vary header a read-only empty set is returned.
            return result ?: emptySet()
        }

        @JvmStatic
        fun capitalize(str: String?): String? {
            var result = str
            // Null, empty and one-character strings skip the locale lookup and come back
            // unchanged.
            if (!TextUtils.isEmpty(str) && str!!.length > 1) {
                return try {
                    // The whole string is lowercased with the default locale, then only its first
                    // character is uppercased with the locale found from the saved language, e.g.
                    // "hELLO wORLD" becomes "Hello world".
                    str.lowercase(Locale.getDefault()).let {
                        val first = it.substring(0, 1)
                        val context = AppContextHolder.getAppContext()
                        first
                            .uppercase(LocaleUtils.findLocale(
                                context,
                                LocaleUtils.getSavedLanguage(context)
                            )) + it.substring(1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while reading the context or locale returns the input unchanged.
                    result
                }
            } else {
                return result
            }
        }

        fun cookieFromJson(str: String?): HttpCookie? {
            var httpCookie: HttpCookie? = null
            try {
                // A missing or non-string "name" makes getString throw before the cookie exists,
                // so the outer catch returns null; every other key is optional and falls back to
                // opt defaults (empty string, 0, false).
                val json = JSONObject(str)
                httpCookie = HttpCookie(json.getString("name"), json.optString("value"))
                httpCookie.setComment(json.optString("comment"))
                httpCookie.setCommentURL(json.optString("commentUrl"))
                httpCookie.setDomain(json.optString("domain"))
                httpCookie.setMaxAge(json.optInt("maxage").toLong())
                httpCookie.setPath(json.optString("path"))
                httpCookie.setPortlist(json.optString("portlist"))
                httpCookie.setVersion(json.optInt("version"))
                httpCookie.setSecure(json.optBoolean("secure"))
                httpCookie.setDiscard(json.optBoolean("discard"))
                // From API 24 the public setter is used and the reflection path below is skipped.
                if (Build.VERSION.SDK_INT >= 24) {
                    httpCookie.setHttpOnly(json.optBoolean("httpOnly"))
                    return httpCookie
                }
                // Below API 24 the httpOnly flag has no public setter
                try {
                    // If the field write fails the cookie is still returned, only without the
                    // httpOnly flag.
                    val declaredMethod = httpCookie.javaClass.getDeclaredField("httpOnly")
                    declaredMethod.isAccessible = true
                    declaredMethod.set(httpCookie, json.optBoolean("httpOnly"))
                    return httpCookie
                } catch (e: Throwable) {
                    return httpCookie
                }
            } catch (e: Throwable) {
                ViewUtils.logFailure(e, StringBuilder("MyTargetJSONCookie: Exception decoding cookie - "), null)
                // httpCookie is still null when parsing or the name failed; otherwise it is the
                // partly filled cookie.
                return httpCookie
            }
        }

        fun deserializeUris(array: ByteArray): LinkedHashSet<ContentUriTrigger> {
            val hashSet = LinkedHashSet<ContentUriTrigger>()
            // An empty array returns before ObjectInputStream is built, since its constructor
            // reads a stream header first.
            if (array.isEmpty()) {
                return hashSet
            }
            ByteArrayInputStream(array).use { byteStream ->
                try {
                    ObjectInputStream(byteStream).use { input ->
                        val readInt: Int = input.readInt()
                        for (i in 0 until readInt) {
                            val uri = Uri.parse(input.readUTF())
                            val readBoolean = input.readBoolean()
                            hashSet.add(
                                ContentUriTrigger(
                                    uri,
                                    readBoolean
                                )
                            )
                        }
                    }
                } catch (e: IOException) {
                    // An IOException mid-stream is only printed; triggers added before it stay in
                    // the set, so truncated data yields a partial result rather than an exception.
                    e.printStackTrace()
                }
            }
            return hashSet
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (-1, 0, 5) and (0, 6, 5) throw
            // IndexOutOfBoundsException, while (3, 2, 5) passes here and fails the require with
            // IllegalArgumentException; an empty range such as (5, 5, 5) is accepted.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size)
            }
            require(fromIndex <= toIndex) { CursorUtils.formatIntPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: ") }
        }

        fun checkedAdd3(a: Long, b: Long): Long {
            val checkedAdded = a + b
            // Overflow needs a and b of the same sign and a sum whose sign differs: for a = b =
            // Long.MAX_VALUE the sum wraps negative, both tests fail and ArithmeticException is
            // thrown; mixed signs always return.
            if (a xor b < 0 || a xor checkedAdded >= 0) {
                return checkedAdded
            } else {
                throw ArithmeticException(N_2.o(ViewUtils.buildLongChain("overflow: checkedAdd(", ", ", a), b, ")"))
            }
        }

        fun toLongArray(
            obj: Serializable?
        ): LongArray? {
            // An IntArray is widened into a new LongArray, a LongArray is returned as the same
            // instance, and anything else, null included, gives null.
            return when (obj) {
                is IntArray -> LongArray(obj.size) { index -> obj[index].toLong() }
                is LongArray -> obj
                else -> null
            }
        }

        fun divideRounded(numerator: Long, denominator: Long, mode: RoundingMode): Long {
            // Division truncates toward zero and a zero denominator throws ArithmeticException
            // here; an exact quotient returns before any mode is consulted, UNNECESSARY included.
            var div: Long = numerator / denominator
            val rem: Long = numerator - denominator * div
            if (rem == 0L) {
                return div
            }
            // The arithmetic shift of the xor gives 0 or -1, so signum is 1 when the signs match
            // and -1 otherwise; it is the step added when rounding away from div.
            val signum = 1 or (numerator xor denominator shr 63).toInt()
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                // For -7/2, div = -3 and signum = -1, so CEILING keeps -3 while FLOOR steps to -4.
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_UP, RoundingMode.HALF_DOWN -> {
                    val absDenominator: Long = Math.abs(denominator)
                    // Compares the remainder with half the divisor without dividing; zero means an
                    // exact tie. For 7/2: div = 3, rem = 1, 1 - (2 - 1) = 0, so HALF_UP and
                    // HALF_EVEN (3 is odd) give 4 and HALF_DOWN gives 3.
                    val cmpRemainderToHalfDenominator: Long =
                        Math.abs(rem) - (absDenominator - Math.abs(rem))
                    if (cmpRemainderToHalfDenominator == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && div and 1L != 0L)
                    } else {
                        cmpRemainderToHalfDenominator > 0
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }


        fun equalsNullable(a: Any?, b: Any?): Boolean {
            // Two nulls are equal through the identity check; null against non-null is false
            // without calling equals.
            return a === b || a != null && a == b
        }

        // Binary GCD
        fun gcd(a: Long, b: Long): Long {
            // Negative inputs are rejected; gcd(0, b) is b, so gcd(0, 0) is 0.
            UtilFunctions.checkNonNegative(a, "a")
            UtilFunctions.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            } else if (b == 0L) {
                return a
            }
            // Common factors of two are stripped here and restored by the final shift, leaving two
            // odd numbers to reduce.
            val aTwos: Int = java.lang.Long.numberOfTrailingZeros(a)
            var s = a shr aTwos
            val bTwos: Int = java.lang.Long.numberOfTrailingZeros(b)
            var bDivPow2: Long = b shr bTwos
            while (s != bDivPow2) {
                // Branch-free step: minDeltaOrZero is delta when negative, else 0, so bDivPow2
                // becomes the smaller value and s becomes |delta| without its factors of two. For
                // gcd(12, 18): s = 3, bDivPow2 = 9, delta = -6, then bDivPow2 = 3 and s = 6 >> 1 =
                // 3, giving 3 << min(2, 1) = 6.
                val delta = s - bDivPow2
                val minDeltaOrZero = delta and (delta shr 63)
                val maxDeltaOrZero = delta - minDeltaOrZero - minDeltaOrZero
                bDivPow2 += minDeltaOrZero
                s = maxDeltaOrZero shr java.lang.Long.numberOfTrailingZeros(maxDeltaOrZero)
            }
            return s shl Math.min(aTwos, bTwos)
        }

        /**
         * The lock is the companion object, so concurrent callers of this method take turns on the
         * cached field.
         */
        @JvmStatic
        @Synchronized
        fun getAudioManager(ctx: Context): AudioManager {
            val applicationContext = ctx.applicationContext
            if (applicationContext != null) {
                audioManager = null
            }
            return if (audioManager != null) {
                audioManager!!
            } else {
                val looper = Looper.myLooper()
                // Off the main thread the service is fetched on a background executor
                if (looper != null && looper != Looper.getMainLooper()) {
                    LruMemoryCache(0)
                        .also { lockEmpty ->
                            ErrorLogger.getExecutor()
                                .execute(DelayedAction(19, applicationContext, lockEmpty))
                            // block() waits on lockEmpty while the companion lock is still held;
                            // afterwards the field is read with !!, which throws
                            // NullPointerException if nothing has set it.
                            lockEmpty.block()
                        }
                    audioManager!!
                } else {
                    // On the main thread, or a thread without a Looper, the service is fetched
                    // directly and stored in the shared field.
                    val systemService = applicationContext.getSystemService("audio") as AudioManager
                    audioManager = systemService
                    systemService
                }
            }
        }

        // Tries the stored value, then the SIM, then the system locales, then the default locale
        @JvmStatic
        fun getCountryCode(context: Context): String {
            val configString = AppHelper.getConfigString(AppHelper.decodeText("", ""), "")
            var resultCountryCode = if (TextUtils.isEmpty(configString)) "" else configString
            if (!TextUtils.isEmpty(resultCountryCode)) {
                AppHelper.decodeText("", "")
                AppHelper.decodeText("", "")
            } else {
                resultCountryCode = try {
                    val telephonyManager = context.getSystemService(AppHelper.decodeText("", "")) as TelephonyManager?
                    if (telephonyManager != null) {
                        // A null or empty SIM country and any exception both fall through to the
                        // next source.
                        val simCountryIso = telephonyManager.simCountryIso
                        if (TextUtils.isEmpty(simCountryIso)) "" else simCountryIso
                    } else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(resultCountryCode)) {
                    AppHelper.decodeText("", "")
                    AppHelper.decodeText("", "")
                } else {
                    resultCountryCode = try {
                        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        if (locales.size() > 0) {
                            (locales.get(0)!!).country.takeIf { TextUtils.isEmpty(it).not() }?: ""
                        } else ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(resultCountryCode)) {
                        AppHelper.decodeText("", "")
                        AppHelper.decodeText("", "")
                    } else {
                        val defaultLocale = Locale.getDefault()
                        resultCountryCode = if (defaultLocale == null || TextUtils.isEmpty(defaultLocale.country)) "" else defaultLocale.country
                        AppHelper.decodeText("", "")
                        AppHelper.decodeText("", "")
                    }
                }
            }

            // The winning value is uppercased with the default locale, e.g. "gb" becomes "GB"; if
            // every source was empty the result is the empty string.
            return resultCountryCode.takeIf { !TextUtils.isEmpty(it) }?.uppercase(Locale.getDefault()) ?: ""
        }

        fun javaClassOf(kClass: KClass<*>): Class<*> {
            // The cast throws ClassCastException for any KClass implementation that is not
            // class-based.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        fun toObjectClass(kClass: KClass<*>): Class<*> {
            val cls: Class<*> = javaClassOf(kClass)
            // Reference types pass through; primitives are boxed by name, so Int::class, whose
            // Java class is primitive int, becomes java.lang.Integer.
            if (!cls.isPrimitive) {
                return cls
            }
            return when (cls.name) {
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "char" -> Character::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Integer::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                else -> cls
            }
        }

        fun getStorageVolumePaths(application: Application): List<String> {
            // Before API 30 StorageManager is not consulted and the result holds only the primary
            // external storage path.
            if (Build.VERSION.SDK_INT < 30) {
                return CollectionUtils.listOf(
                    Environment
                        .getExternalStorageDirectory()
                        .absolutePath
                )
            }

            val systemService = application
                .getSystemService("storage")
                    as StorageManager
            var paths: List<String> = ArrayList()
            try {
                // getVolumePaths is a hidden API
                val getVolumePaths = StorageManager::class
                    .java
                    .getMethod("getVolumePaths")
                getVolumePaths
                    .isAccessible = true
                val invoke = getVolumePaths
                    .invoke(systemService) as Array<String>
                paths = listOf(*invoke)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e2: IllegalAccessException) {
                e2.printStackTrace()
            } catch (e3: InvocationTargetException) {
                e3.printStackTrace()
            }
            // Each of the three caught reflection exceptions leaves paths as the empty list, so on
            // API 30 and above callers may receive no entries.
            return paths
        }

        fun toBackoffPolicy(
            id: Int
        ): Int {
            // Stored ids 0 and 1 map to 1 and 2; every other id, negative included, throws
            // IllegalArgumentException naming the id.
            return when (id) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                else -> {
                    throw IllegalArgumentException(
                        CursorUtils.formatInt(
                            id,
                            "Could not convert ",
                            " to BackoffPolicy"
                        )
                    )
                }
            }
        }

        fun toNetworkType(
            id: Int
        ): Int {
            // Ids 0 to 4 each map one higher, to 1 to 5.
            return when (id) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                3 -> {
                    4
                }
                4 -> {
                    5
                }
                5 -> {
                    // Id 5 converts only on API 30 and above; older devices reject it like an
                    // unknown id.
                    if (Build.VERSION.SDK_INT < 30) {
                        throw IllegalArgumentException(
                            CursorUtils.formatInt(
                                id,
                                "Could not convert ",
                                " to NetworkType"
                            )
                        )
                    }
                    6
                }
                else -> {
                    throw IllegalArgumentException(
                        CursorUtils.formatInt(
                            id,
                            "Could not convert ",
                            " to NetworkType"
                        )
                    )
                }
            }
        }

        fun toOutOfQuotaPolicy(
            id: Int
        ): Int {
            // Only ids 0 and 1 are accepted, mapping to 1 and 2.
            return when (id) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                else -> {
                    throw IllegalArgumentException(
                        CursorUtils.formatInt(
                            id,
                            "Could not convert ",
                            " to OutOfQuotaPolicy"
                        )
                    )
                }
            }
        }

        fun toWorkState(
            id: Int
        ): Int {
            // The six ids 0 to 5 map to 1 to 6; anything else throws.
            return when (id) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                2 -> {
                    3
                }
                3 -> {
                    4
                }
                4 -> {
                    5
                }
                5 -> {
                    6
                }
                else -> {
                    throw IllegalArgumentException(
                        CursorUtils.formatInt(
                            id,
                            "Could not convert ",
                            " to State"
                        )
                    )
                }
            }
        }

        @Throws(IOException::class)
        fun readMetadataBox(buffer: MappedByteBuffer): MetadataTable {
            var buffer: ByteBuffer = buffer
            // The duplicate has its own position and byte order, so the caller's buffer position
            // is untouched while the bytes stay shared.
            buffer = buffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // Skips a 4-byte field; the following unsigned 16-bit record count is capped at 100 so
            // corrupt data fails fast.
            buffer.position(buffer.position() + 4)
            val itemCount = buffer.short.toInt() and 0xffff
            if (itemCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Six more bytes are skipped, reaching 16-byte records: tag, 4 skipped bytes, an
            // unsigned 32-bit offset, 4 skipped bytes.
            buffer.position(buffer.position() + 6)
            var metaBoxContentOffset: Long = -1
            for (i in 0 until itemCount) {
                val type = buffer.int
                buffer.position(buffer.position() + 4)
                metaBoxContentOffset = buffer.int.toLong() and 0xffffffffL
                buffer.position(buffer.position() + 4)
                // 'meta' table tag
                if (1835365473 == type) {
                    break
                }
                // Reset for each non-matching record, so a value survives the loop only when the
                // break fired.
                metaBoxContentOffset = -1
            }
            if (metaBoxContentOffset != -1L) {
                // Net effect is an absolute jump to the table offset, narrowed to Int, so it must
                // lie inside the buffer.
                buffer.position(
                    buffer.position() + (metaBoxContentOffset - buffer.position().toLong()).toInt()
                )
                buffer.position(buffer.position() + 12)
                // After 12 skipped bytes comes an unsigned item count, then 12-byte entries: id,
                // data offset relative to the table start, and an unread length.
                val itemCount2 = buffer.int.toLong() and 0xffffffffL
                var i = 0
                while (i < itemCount2) {
                    val itemId = buffer.int
                    val itemDataOffset =
                        (buffer.int.toLong() and 0xffffffffL) + metaBoxContentOffset
                    buffer.int
                    // 'Emji' / 'emji' item tags
                    if (1164798569 != itemId && 1701669481 != itemId) {
                        // Only non-matching entries advance i; a match returns, so exhausting the
                        // entries falls through to the IOException below.
                        i++
                    } else {
                        buffer.position(itemDataOffset.toInt())
                        val buffer2 = MetadataTable()
                        buffer2.buffer = buffer
                        // The item data is little-endian and is read relative to its start:
                        // position adds the stored root offset to that start, vtableStart steps
                        // back by the int stored at position, and vtableSize is the short at
                        // vtableStart.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        buffer2.position = buffer.getInt(buffer.position()) + buffer.position()
                        buffer2.vtableStart = buffer2.position - buffer.getInt(buffer2.position)
                        buffer2.vtableSize = (buffer2.buffer as ByteBuffer).getShort(buffer2.vtableStart)
                        return buffer2
                    }
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @Throws(IOException::class)
        fun readNonNegativeInt(source: BufferedSource): Int {
            return try {
                // The number must fill its whole line: "42\n" gives 42, but "42 x\n" leaves " x"
                // and throws, as do negatives and values above Int.MAX_VALUE.
                val value = source.readDecimalLong()
                // readUtf8LineStrict throws EOFException when no newline follows, so the value
                // must be newline-terminated.
                val string = source.readUtf8LineStrict(Long.MAX_VALUE)
                if (value < 0 || value > 2147483647L || string.isNotEmpty()) {
                    throw IOException("expected an int but was \"" + value + string + "\"")
                }
                value.toInt()
            } catch (e: NumberFormatException) {
                // Malformed digits are rethrown as IOException, so callers only handle IOException
                // types.
                throw IOException(e.message)
            }
        }

        fun saturatedMultiply(a: Long, b: Long): Long {
            // Leading zeros of a and of its complement measure how many high bits a leaves unused,
            // whatever its sign; the four-way sum bounds the product's bit length.
            val leadingZeros: Int = java.lang.Long.numberOfLeadingZeros(a)
            val leadingZeros2: Int = java.lang.Long.numberOfLeadingZeros(a.inv())
            val leadingZeros3: Int = java.lang.Long.numberOfLeadingZeros(b)
            val leadingZeros4: Int = java.lang.Long.numberOfLeadingZeros(b.inv())
            val leadingZerosSum: Int = (leadingZeros + leadingZeros2) + leadingZeros3 + leadingZeros4
            // Above 65 the product fits in 64 bits, so plain multiplication is exact.
            if (leadingZerosSum > 65) {
                return a * b
            }
            // limit is Long.MAX_VALUE when the signs match; when they differ the added 1 wraps it
            // to Long.MIN_VALUE.
            val limit = 0x7fffffffffffffffL + (a xor b ushr 63)
            // Below 64 overflow is certain, e.g. a = b = 2^32 gives 31 + 0 + 31 + 0 = 62 and
            // returns Long.MAX_VALUE; sums of 64 or 65 are checked by dividing the wrapped product
            // back.
            if (leadingZerosSum < 64
                || b == Long.MIN_VALUE && a < 0
            ) {
                return limit
            } else {
                val result = a * b
                return if (a != 0L && result / a != b) limit else result
            }
        }

        fun startsWith(str: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix is false, an empty prefix is true, and a longer prefix is false before
            // comparing bytes, so [1,2,3] starts with [1,2] but not with [1,2,3,4].
            if (prefix == null) {
                return false
            } else if (str.size < prefix.size) {
                return false
            }
            val array = prefix
            for (i in array.indices) {
                if (str[i] != array[i]) {
                    return false
                }
            }
            return true
        }

        fun convertState(state: Int): Int {
            // Ordinals 0 to 5 pass through unchanged; any other value throws
            // NoWhenBranchMatchedException.
            return when (CodecStringBuilder.ordinal(state)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }


    abstract fun release()
    abstract fun onScroll(v: ScrollSource, dx: Float, dy: Float)
    /**
     * The empty default means subclasses override it only when they react to changes of active.
     */
    open fun onStateChanged(active: Boolean) {}
}
