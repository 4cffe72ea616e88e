@file:JvmName("AppUtils")

package app.work

import melbenex.photosrecovery.allrecovery.R
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.WorkDatabase_Impl
import app.identity.AdConfig2
import app.identity.GatedUsIdProvider
import app.identity.LocalizedUsIdProvider
import app.identity.PrimaryUsIdProvider
import app.identity.SecondaryUsIdProvider
import app.identity.SessionIdProvider
import app.identity.UserIdProvider
import logging.Logger
import app.webmessage.TaggedHolder
import app.logging.AppLogger
import app.tasks.ExoPlayerSupport
import app.tasks.ExoVideoPlayer
import app.tasks.NullVideoPlayer
import app.tasks.VideoPlayer
import app.ui.AppContextHolder
import app.ui.support.ActivityTracker
import app.util.CommonOps
import java.io.File
import java.io.IOException
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import androidx.room.withTransaction
import kotlinx.coroutines.withContext

/**
 * Returns a string whose value is this string, with all lowercase ASCII characters converted to uppercase.
 */
fun String.toUpperCaseAscii(): String {
    for (i in 0 until length) {
        val c = this[i]
        if (c in 'a'..'z') {
            // Slow path: we need to uppercase the rest of the string and return a copy.
            val chars = toCharArray()
            // Chars before i were already scanned and hold no lowercase ASCII, so conversion
            // starts at i. Non-ASCII letters are left unchanged.
            for (j in i until chars.size) {
                val d = chars[j]
                if (d in 'a'..'z') {
                    // Uppercase this char by turning off the 6th bit. This works because uppercase
                    // letters are 0x41 - 0x5A, while lowercase letters are 0x61 - 0x7A.
                    chars[j] = (d.code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }

    // Fast path: uppercase only had an effect for lowercase ASCII chars, and we didn't find any.
    return this
}

/**
 * Standard sRGB decoding for a channel in 0..1. The linear segment near zero avoids the steep
 * power curve there. For example, 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
 */
fun Float.srgbToLinear(): Float = if (this <= 0.04045f) {
    this / 12.92f
} else {
    ((this + 0.055f) / 1.055f).pow(2.4f)
}

/**
 * Inverse of srgbToLinear. The threshold 0.0031308 is 0.04045 / 12.92, so 0.214 maps back to about
 * 0.5.
 */
fun Float.linearToSrgb(): Float = if (this <= 0.0031308f) {
    this * 12.92f
} else {
    (this.toDouble().pow((1f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

/**
 * Interpolates packed ARGB colours with 8 bits per channel. RGB is blended in linear light and
 * converted back to sRGB, while alpha is blended directly. Equal colours return unchanged, which
 * avoids rounding drift.
 */
fun blendColors(progress: Float, from: Int, to: Int): Int {
    if (from == to) return from
    val startA = (from shr 24 and 0xff) / 255f
    val startR = ((from shr 16 and 0xff) / 255f).srgbToLinear()
    val startG = ((from shr 8 and 0xff) / 255f).srgbToLinear()
    val startB = ((from and 0xff) / 255f).srgbToLinear()
    val endR = ((to shr 16 and 0xff) / 255f).srgbToLinear()
    val endG = ((to shr 8 and 0xff) / 255f).srgbToLinear()
    val endB = ((to and 0xff) / 255f).srgbToLinear()

    val a = CommonOps.lerp((to shr 24 and 0xff) / 255f, startA, progress, startA)

    val r = CommonOps.lerp(endR, startR, progress, startR).linearToSrgb()
    val g = CommonOps.lerp(endG, startG, progress, startG).linearToSrgb()
    val b = CommonOps.lerp(endB, startB, progress, startB).linearToSrgb()

    // Each channel is rounded back to 0..255. Alpha shifted by 24 may set the sign bit, which is
    // expected for an Int colour.
    return Math.round(a * 255f).shl(24) or
            Math.round(r * 255f).shl(16) or
            Math.round(g * 255f).shl(8) or
            Math.round(b * 255f)
}

fun WorkSpec.toWorkSpecId(): WorkGenerationalId = WorkGenerationalId(id, generation)

// The coroutine context Room runs the database's queries on.
fun WorkDatabase_Impl.getQueryDispatcher(): CoroutineContext = queryExecutor.asCoroutineDispatcher()

/**
 * Looked up by reflection, so any failure, including a missing class or method, yields an empty
 * set. A null result or any entry that is not an IntArray also yields an empty set.
 */
fun emojiConsistencySet(): Set<*> {
    return try {
        val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
        val method = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
        val set = method.invoke(null) ?: return Collections.emptySet<Any>()
        set as Set<*>
        // Only a set made entirely of int arrays is usable.
        for (entry in set) {
            if (entry !is IntArray) {
                return Collections.emptySet<Any>()
            }
        }
        set
    } catch (e: Throwable) {
        Collections.emptySet<Any>()
    }
}

// Runs block in a database transaction on Room's transaction thread.
suspend fun coroutineTransactionInternal(
    db: WorkDatabase_Impl,
    requiresNewTransaction: Boolean,
    block: suspend () -> Any?,
): Any? {
    return db.withTransaction { block() }
}

/**
 * Returns PERMISSION_DENIED, PERMISSION_GRANTED, or -2 when the permission is held but its app op
 * is not allowed. Both checks must pass for a grant.
 */
fun checkOpEscalation(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var resolvedPackageName: String? = context.packageName
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }
    // A permission without an app op is decided by the permission check alone.
    val appOp: String? = AppOpsManager.permissionToOp(permission)
    if (appOp != null) {
        // A missing package name falls back to the first package sharing the uid. A uid with no
        // packages is denied.
        if (resolvedPackageName == null) {
            val packageNames = context.packageManager.getPackagesForUid(uid)
            if (packageNames == null || packageNames.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            resolvedPackageName = packageNames[0]
        }
        val checkResult: Int
        if (Process.myUid() == uid && context.packageName == resolvedPackageName) {
            // On API 29+ the op is checked for the Binder calling uid first. Only if that is
            // allowed is it checked again for this uid, so both must allow it.
            if (Build.VERSION.SDK_INT >= 29) {
                val appOpManager: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
                val callingUid = Binder.getCallingUid()
                var mode: Int = if (appOpManager == null) {
                    AppOpsManager.MODE_IGNORED
                } else {
                    appOpManager.checkOpNoThrow(appOp, callingUid, resolvedPackageName)
                }
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpManager?.checkOpNoThrow(appOp, uid, context.opPackageName)
                        ?: AppOpsManager.MODE_IGNORED
                }
                checkResult = mode
            } else {
                // noteProxyOpNoThrow records the op as well as checking it.
                checkResult = context.getSystemService(AppOpsManager::class.java)!!
                    .noteProxyOpNoThrow(appOp, resolvedPackageName)
            }
        } else {
            checkResult = context.getSystemService(AppOpsManager::class.java)!!
                .noteProxyOpNoThrow(appOp, resolvedPackageName)
        }
        if (checkResult != AppOpsManager.MODE_ALLOWED) {
            // Denied by the app op rather than by the permission itself.
            return -2
        }
    }
    return PackageManager.PERMISSION_GRANTED
}

/**
 * Does nothing without a top activity or for a code not listed.
 */
fun openPermissionSettings(requestCode: Long) {
    val activity = ActivityTracker.getTopActivity()
    if (activity != null) {
        when (requestCode) {
            1L -> AdConfig2.getInstance().applyProvider(activity, SessionIdProvider.getInstance(), true)
            3L -> AdConfig2.getInstance().applyProvider(activity, PrimaryUsIdProvider.getInstance(), true)
            4L -> AdConfig2.getInstance().applyProvider(activity, SecondaryUsIdProvider.getInstance(), true)
            5L -> AdConfig2.getInstance().applyProvider(activity, GatedUsIdProvider.getInstance(), false)
            6L -> AdConfig2.getInstance().applyProvider(activity, LocalizedUsIdProvider.getInstance(), true)
            7L -> AdConfig2.getInstance().applyProvider(activity, UserIdProvider.getInstance(), false)
            8L -> AdConfig2.getInstance().applyProvider(activity, SessionIdProvider.fallbackInstance, true)
            9L -> AdConfig2.getInstance().applyProvider(activity, LocalizedUsIdProvider.defaultInstance, false)
            10L -> AdConfig2.getInstance().applyProvider(activity, PrimaryUsIdProvider.defaultInstance, false)
        }
    }
}

/**
 * The parent is canonicalised first, so only a link at the last path element counts. A file inside
 * a symlinked directory is not reported. A null file throws NullPointerException.
 */
@Throws(IOException::class)
fun isSymlink(file: File?): Boolean {
    if (file == null) {
        throw NullPointerException("File must not be null")
    }
    val parentFile = file.parentFile
    val canPath = if (parentFile == null) {
        file
    } else {
        File(parentFile.canonicalFile, file.name)
    }
    return canPath.canonicalFile != canPath.absoluteFile
}

/**
 * A missing path or a non-directory is ignored. After a failed entry the remaining entries are
 * still attempted, and only the last IOException is rethrown. A null listing deletes nothing and
 * does not throw.
 */
@Throws(IOException::class)
fun deleteContents(directory: File) {
    if (!directory.exists()) {
        return
    }
    if (!directory.isDirectory) {
        return
    }
    var exception: IOException? = null
    val files = directory.listFiles()
    if (files != null) {
        for (file in files) {
            try {
                deleteFileOrDirectory(file)
            } catch (e: IOException) {
                exception = e
            }
        }
        if (exception != null) {
            throw exception
        }
    }
}

fun deleteEmptyParents(start: File) {
    if (!start.exists()) return
    try {
        val parent = start.parentFile
        val settings: TaggedHolder = AppLogger.instance
        val isValid: Boolean =
            settings.canAccessFile(AppContextHolder.getAppContext(), start)
        if (isValid) {
            val childFiles: Array<File>? = parent.listFiles()
            if (childFiles == null || childFiles.size == 0) {
                deleteEmptyParents(parent)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

@Throws(IOException::class)
fun deleteFileOrDirectory(file: File) {
    val settings: TaggedHolder = AppLogger.instance
    if (file.isDirectory) {
        if (file.exists()) {
            // Symlinked directories are not recursed into, so the link target's contents are kept.
            val isSymlink: Boolean = isSymlink(file)
            if (!isSymlink) {
                deleteContents(file)
            }
            val isValid: Boolean = settings.canAccessFile(AppContextHolder.getAppContext(), file)
            if (!isValid) {
                throw IOException("Unable to delete directory $file.")
            }
        }
    } else {
        val isValid: Boolean = settings.canAccessFile(AppContextHolder.getAppContext(), file)
        if (!isValid) {
            throw IOException("Unable to delete file: $file")
        }
    }
}

/**
 * Never throws; every failure is printed and swallowed.
 */
fun deleteQuietly(file: File) {
    val isDirectory: Boolean
    try {
        isDirectory = file.isDirectory
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val settings: TaggedHolder = AppLogger.instance
    try {
        if (isDirectory) {
            deleteContents(file)
            val parent = file.parentFile
            val isValid: Boolean = settings.canAccessFile(AppContextHolder.getAppContext(), file)
            if (isValid) {
                val items: Array<File>? = parent.listFiles()
                if (items != null && items.size != 0) {
                    return
                }
                deleteEmptyParents(parent)
            }
            return
        }
        settings.canAccessFile(AppContextHolder.getAppContext(), file)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun convertTime(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
    // Get length once and reuse (this is faster than calling String#length() each iteration)
    val length = a.length
    // Fast path: the same reference.
    if (a === b) return true
    // If the String lengths aren't the same, the Strings aren't equal.
    if (length != b.length) return false
    // Check each char for equality using ASCII case rule, returning at the first difference.
    for (i in 0 until length) {
        val m = a[i]
        val n = b[i]
        if (m != n) {
            // Lowercase both chars and compare their offsets from 'a'; only letters may differ in case.
            val offset = ((m.code or 0x20) - 0x61).toChar()
            if (offset >= '\u001a' || offset != ((n.code or 0x20) - 0x61).toChar()) {
                return false
            }
        }
    }
    // All chars are equals, so the Strings must also be equal.
    return true
}

/**
 * Without a primary exception a close failure propagates. Otherwise it is added as suppressed, so
 * the primary exception is not masked.
 */
fun getClosed(closeable: AutoCloseable?, primaryException: Throwable?) {
    if (closeable != null) {
        if (primaryException == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            primaryException.addSuppressed(closeException)
        }
    }
}

@JvmField
var adConfigPassed: Boolean? = null

/**
 * The flag is set only after a match, so a mismatch throws again on every call.
 */
fun verifyAdConfig(context: Context) {
    if (adConfigPassed == true) {
        return
    }
    val expected: String = context.getString(/* id= */ R.string.expected_package_name)
    val actual: String? = context.getPackageName()
    if (actual != expected) {
        throw RuntimeException("ad config error")
    }
    adConfigPassed = true
}

/**
 * Returns a string whose value is this string, with all uppercase ASCII characters converted to lowercase.
 */
fun toLowerCaseAscii(string: String): String {
    // Fast path: check for any uppercase ASCII char.
    // If none is found, the string is already lowercase.
    for (i in 0 until string.length) {
        val c = string[i]
        if (c in 'A'..'Z') {
            // Slow path below. We know that there's at least one char to lowercase.
            // Allocating a new char array to hold the result.
            val chars = string.toCharArray()

            // Lowercase the rest of the chars.
            for (j in i until chars.size) {
                val d = chars[j]
                if (d in 'A'..'Z') {
                    chars[j] = (d.code xor 0x20).toChar()
                }
            }

            return String(chars)
        }
    }

    // No char to lowercase, use the same instance.
    return string
}

/**
 * Never throws. NullVideoPlayer is returned when ExoPlayer is not preferred, not available, or
 * fails to construct. Catching Throwable also covers class-loading errors.
 */
fun createVideoPlayer(context: Context, preferExoPlayer: Boolean): VideoPlayer {
    try {
        if (preferExoPlayer && ExoPlayerSupport.isAvailable) {
            return ExoVideoPlayer(context)
        }
    } catch (e: Throwable) {
        Logger.error(null, "MediaUtils error: exception occurred while creating ExoVideoPlayer: " + e.message)
    }
    return NullVideoPlayer()
}

/**
 * Any container other than RIFF or RF64 with form type WAVE returns false rather than throwing.
 */
fun isWaveFile(input: ExtractorInput): Boolean {
    val scratch = ParsableByteArray(8)
    val chunkId = WavChunkHeader.peek(input, scratch).id
    // "RIFF" or "RF64"
    if (chunkId != 1380533830 && chunkId != 1380333108) {
        return false
    }
    input.peekFully(scratch.data, 0, 4, false)
    scratch.setPosition(0)
    val formType = scratch.readInt()
    // "WAVE"
    if (formType != 1463899717) {
        Log.e("WavHeaderReader", "Unsupported form type: $formType")
        return false
    }
    return true
}

fun checkedAdd(a: Int, b: Int): Int {
    // Summing in Long keeps the exact value. For example, Int.MAX_VALUE + 1 = 2147483648L, which
    // narrows to -2147483648 and throws.
    val sum = a.toLong() + b
    val result = sum.toInt()
    if (sum != result.toLong()) {
        throw ArithmeticException(CommonOps.concat("overflow: checkedAdd(", a, ", ", b, ")"))
    }
    return result
}

fun query(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
    // Room checks the thread and transaction, then queries the writable database.
    return db.query(sqLiteQuery, null)
}

fun runBlockingUninterruptible(block: Function2<*, *, *>): Any? {
    // Clears the thread's interrupted status before blocking.
    val wasInterrupted = Thread.interrupted()
    try {
        return runBlocking(EmptyCoroutineContext, block as suspend CoroutineScope.() -> Any?)
    } finally {
        if (wasInterrupted) Thread.currentThread().interrupt()
    }
}

fun setTooltipText(view: View, tooltipText: CharSequence?) {
    // API 26+ sets the view's own tooltip; below it, null or empty text removes the long-click and
    // hover listeners and makes the view not long-clickable.
    TooltipCompat.setTooltipText(view, tooltipText)
}

@Throws(ParserException::class)
fun skipToChunk(chunkId: Int, input: ExtractorInput, scratch: ParsableByteArray): WavChunkHeader {
    var header = WavChunkHeader.peek(input, scratch)
    var id: Int
    while (true) {
        id = header.id
        if (id == chunkId) {
            return header
        }
        CommonOps.logValue(id, "Ignoring unknown WAV chunk: ")
        val size = header.size
        // Chunk header plus data, padded to an even length.
        var bytesToSkip = 8L + size
        if (size % 2L != 0L) {
            bytesToSkip = 9L + size
        }
        // The skip count is passed as an Int, so a chunk needing more than Int.MAX_VALUE bytes
        // ends the search with an exception.
        if (bytesToSkip > 2147483647L) {
            break
        }
        input.skipFully(bytesToSkip.toInt())
        header = WavChunkHeader.peek(input, scratch)
    }
    throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: $id")
}

/** A WAV chunk's id and data size, read ahead from the input. */
class WavChunkHeader(val id: Int, val size: Long) {
    companion object {
        @Throws(IOException::class)
        fun peek(input: ExtractorInput, scratch: ParsableByteArray): WavChunkHeader {
            input.peekFully(scratch.data, 0, 8)
            scratch.setPosition(0)
            val id = scratch.readInt()
            val size = scratch.readLittleEndianUnsignedInt()
            return WavChunkHeader(id, size)
        }
    }
}
