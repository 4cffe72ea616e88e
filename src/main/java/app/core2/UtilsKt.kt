/*
 * Standalone helpers shared across the app. They cover background threads, Android context and
 * permission lookups, file deletion with a fallback through a stored document tree, SQL statement
 * execution, RecyclerView scrollbar math, OkHttp cacheability, rounding, and Media3 subtitle cue
 * emission. The only mutable state is cachedStatusBarHeight, which the first getStatusBarHeight
 * call fills. The three scrollbar functions take the same inputs and agree on units: item counts
 * when smoothScrollbar is false, pixels when it is true. emitItemsInRange calls emitItemsAt once
 * per event index. Resources are closed on both the success and the failure path, with the failure
 * passed along.
 */
@file:JvmName("UtilsKt")

package app.core2

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.database.SQLException
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import ads2.AppHelper
import androidx.documentfile.provider.DocumentFile
import app.platform2.ConfigPrefs
import kotlin.Lazy
import app.work.getClosed

import ads.model.BaseStorageActivity
import ads2.Logger2

import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser

import androidx.core.content.ContextCompat

import okhttp3.Request
import okhttp3.Response


import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import app.strings.StringUtils

import threading.NamedThreadFactory


import java.io.Closeable
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.max
import kotlin.math.min

/**
 * Process-wide cache for getStatusBarHeight; null means not yet computed.
 */
@JvmField
var cachedStatusBarHeight: Int? = null

fun newThreadPool(flag: Boolean): ExecutorService {
    // The pool size is one less than the core count, bounded to 2..4. With 8 cores, min(7, 4) = 4
    // threads; with 2 cores, min(1, 4) = 1, raised to 2.
    return Executors.newFixedThreadPool(
        max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        NamedThreadFactory(flag)
    )
}

/**
 * Both permission checks must return 0, which is PackageManager.PERMISSION_GRANTED, for this to be
 * true.
 */
fun BaseStorageActivity.hasPermissions(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        AppHelper.decodeText(
            "",
            ""
        )
    ) == 0 && ContextCompat.checkSelfPermission(
        this,
        AppHelper.decodeText(
            "",
            ""
        )
    ) == 0
}

/**
 * With no cause, a close failure propagates to the caller. With a cause, the close failure is
 * caught and handed to AppHelper with that cause, so it never replaces the original error.
 */
fun Closeable?.closeSafely(cause: Throwable?) {
    if (this == null) {
        return
    }
    if (cause == null) {
        close()
        return
    }
    try {
        close()
    } catch (closeException: Throwable) {
        AppHelper.addSuppressedException(
            cause,
            closeException
        )
    }
}

fun computeItemCount(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbar: Boolean
): Int {
    // Any empty state, or a missing edge child, yields 0 for all three scrollbar functions.
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
        return 0
    }
    if (!smoothScrollbar) {
        // Inclusive count of adapter positions between the edge children, e.g. positions 3 and 7
        // give 5.
        return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
    }
    // The pixel span of the visible children, capped at the helper's total space.
    return min(
        orientation.getTotalSpace(),
        orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(
            startChild
        )
    )
}

fun computeScrollPosition(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbar: Boolean,
    reverseLayout: Boolean
): Int {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
        return 0
    }
    val minPosition: Int = min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
    val maxPosition: Int = max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
    // Counts items hidden before the visible block. For 100 items with visible positions 10..14,
    // this is 10, or 100 - 14 - 1 = 85 when the layout is reversed.
    val itemsBefore: Int = if (reverseLayout) {
        max(0, state.getItemCount() - maxPosition - 1)
    } else {
        max(0, minPosition)
    }
    return if (smoothScrollbar) {
        // Scales itemsBefore by the average visible item size, then adds how far the first child
        // sits above the padded start. A 500 px span over 5 items is 100 px each. With 10 items
        // before and the child 30 px above the start, the result is 1000 + 30 = 1030.
        val offset: Int = Math.round(
            (itemsBefore * (Math.abs(
                orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(
                    startChild
                ) ).toFloat() / (
                Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
            ) + (orientation.getStartAfterPadding() - orientation.getDecoratedStart(startChild))
        )
        offset
    } else itemsBefore
}

fun computeScrollRange(
    state: RecyclerView.State,
    orientation: OrientationHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: RecyclerView.LayoutManager,
    smoothScrollbar: Boolean
): Int {
    if (layoutManager.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
        return 0
    }
    if (!smoothScrollbar) {
        return state.getItemCount()
    }
    val laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
    // Estimates the total length as average item size times item count, e.g. 500 px / 5 items *
    // 100 items = 10000.
    return (laidOutArea.toFloat() / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) * state.getItemCount()).toInt()
}

/**
 * Returns false for a missing file. Otherwise it tries a plain delete first. Only if that fails
 * does it resolve the file inside a document tree whose URI is read from ConfigPrefs, then delete
 * through DocumentsContract. The result is true if either route deleted the file.
 */
fun deleteFileOrDocument(context: Context, file: File): Boolean {
    if (!file.exists()) {
        return false
    }
    var delete: Boolean = file.delete()
    if (!delete) {
        val string: String = ConfigPrefs.bridgeFactory.get(context)
            .getString2(
                AppHelper.decodeText(
                    "",
                    ""
                ),
                ""
            )
        // An empty stored value means no tree was granted, so the fallback is skipped.
        val parse: Uri? = if (string.length > 0) Uri.parse(string) else null
        var mediaCodecWrapper: DocumentFile? = null
        if (parse != null) {
            mediaCodecWrapper = DocumentFile.fromTreeUri(context, parse)
            val storagePath: String? = AppHelper.getStoragePath(context)
            var str: String? = null
            if (storagePath != null) {
                val path = file.getPath()
                val indexOf = StringUtils.indexOf(path, storagePath, 0, false, 6)
                if (indexOf != -1) {
                    val absolutePath = file.getAbsolutePath()
                    // Keeps the part of the path below the storage root, e.g. a root of /storage/X
                    // and a file of /storage/X/a/b.txt give /a/b.txt.
                    str = absolutePath.substring(storagePath.length)
                }
                if (str != null) {
                    var relativePath = File.separator
                    if (
                        str.startsWith(relativePath, false)
                    ) {
                        relativePath = str.substring(1)
                    } else relativePath = str
                    val strings = arrayOf(
                        AppHelper.decodeText(
                            "",
                            ""
                        )
                    )
                    // Walk down the document tree one path segment at a time.
                    for (str2 in StringUtils.split(relativePath, *strings).toTypedArray()) {
                        var found = false

                        if (str2 != null) {
                            val listChildDocuments =  mediaCodecWrapper?.listFiles()
                            if (listChildDocuments != null) {
                                for (next in listChildDocuments) {
                                    // An exact name match is tried first, and a case-insensitive
                                    // match only when no exact match exists among the children.
                                    if (
                                        str2 == next.name
                                    ) {
                                        mediaCodecWrapper = next
                                        found = true
                                        break
                                    }
                                }
                            }
                            if (!found) {
                                val listChildDocuments2 =  mediaCodecWrapper?.listFiles()
                                if (listChildDocuments2 != null) {
                                    for (next2 in listChildDocuments2) {
                                        if (next2 != null && str2.equals(
                                                next2.name,
                                                true
                                            )
                                        ) {
                                            mediaCodecWrapper = next2
                                            found = true
                                            break
                                        }
                                    }
                                }
                                if (!found) {
                                    mediaCodecWrapper = null
                                }
                            }
                        } else {
                            mediaCodecWrapper = null
                        }
                        // One unresolved segment abandons the walk, leaving nothing to delete.
                        if (mediaCodecWrapper == null) {
                            break
                        }
                    }
                } else {
                    mediaCodecWrapper = null
                    Logger2.log(
                        AppHelper.decodeText(
                            "",
                            ""
                        ),
                        "unable to find the document file, filePath:" + file.getPath() + " root: " + storagePath
                    )
                }
            } else mediaCodecWrapper = null
        } else mediaCodecWrapper = null
        if (mediaCodecWrapper != null) {
            var delete2 = false
            try {
                try {
                    val contentResolver: ContentResolver = context.contentResolver
                    // Any failure from the provider is swallowed, leaving delete2 false so the
                    // result falls back to the plain delete's outcome.
                    delete2 = DocumentsContract.deleteDocument(contentResolver, mediaCodecWrapper.uri)
                } catch (e: Exception) {
                }
            } catch (e: SecurityException) {
                return delete
            }
            if (delete2) delete = true
        }
    }
    return delete
}

fun dpToPx(context: Context, dp: Float): Int {
    // Adding 0.5 before truncation rounds positive values to nearest. For example, 25 dp at
    // density 2.75 is 68.75 + 0.5, which becomes 69.
    return (dp * context.getResources().getDisplayMetrics().density + 0.5).toInt()
}

/**
 * Compiles and runs one SQL statement. The statement is passed to getClosed on both paths: with
 * the failure when execution throws, which is then rethrown, and with null after success.
 */
fun executeStatement(connection: SupportSQLiteDatabase, sql: String) {
    val statement: SupportSQLiteStatement = connection.compileStatement(sql)
    try {
        statement.execute()
    } catch (e: Throwable) {
        try {
            throw e
        } finally {
            getClosed(
                statement,
                e
            )
        }
    }
    getClosed(
        statement,
        null
    )
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. Returns null when the chain ends at a
 * context that is neither.
 */
fun Context?.findActivity(): Activity? {
    var context: Context? = this
    while (true) {
        if (context == null) {
            return null
        }
        if (context !is Activity) {
            if (context is ContextWrapper) {
                context = context.getBaseContext()
            } else {
                return null
            }
        } else return context
    }
}

fun ensurePrefix(value: String): String {
    var str = value
    if (!str.startsWith("")) {
        str = ""+ str
    }
    return str
}

fun Context.getStatusBarHeight(): Int {
    if (cachedStatusBarHeight != null) {
        return cachedStatusBarHeight!!
    }
    // Seeds the cache with a 25 dp fallback. If the resource is missing or the lookup throws, this
    // value is kept. Once set, every later call from any Context returns it.
    cachedStatusBarHeight = dpToPx(this, 25f)
    try {
        val identifier = (this as Context).getResources()
            .getIdentifier("status_bar_height", "dimen", "android")
        if (identifier != 0) {
            cachedStatusBarHeight = (this as Context).getResources()
                .getDimensionPixelSize(identifier)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return cachedStatusBarHeight!!
}

/**
 * Maps a single bit flag to its bit position, e.g. 1 to 0, 64 to 6, and 512 to 9. Any other value,
 * including combined flags like 3, throws.
 */
fun flagToIndex(type: Int): Int {
    if (type == 1) {
        return 0
    }
    return if (type == 2) {
        1
    } else if (type == 4) {
        2
    } else if (type == 8) {
        3
    } else if (type == 16) {
        4
    } else if (type == 32) {
        5
    } else if (type == 64) {
        6
    } else if (type == 128) {
        7
    } else if (type == 256) {
        8
    } else {
        if (type == 512) {
            return 9
        }
        throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
    }
}

fun isResponseCacheable(response: Response, request: Request): Boolean {
    when (response.code) {
        // These status codes are cacheable without explicit freshness information.
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
        }

        302, 307 ->
            if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
                return false
            }

        else -> return false
    }
    if (response.cacheControl.noStore) {
        return false
    }
    // The request's cache control is parsed from its headers once and then kept on the request.
    val requestCacheControl = request.cacheControl
    return !requestCacheControl.noStore
}

fun <T : Any?> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return lazy(mode, initializer)
}

fun <T : Any?> createUnsafeLazy(initializer: () -> T): Lazy<T> {
    // Kotlin's single-argument lazy uses LazyThreadSafetyMode.SYNCHRONIZED, so the initializer
    // runs at most once even across threads.
    return lazy(initializer)
}

/**
 * Emits the cues active at one event time, lasting until the next event time. For event times 1000
 * and 3000, index 0 yields a cue block starting at 1000 with length 2000.
 */
fun emitItemsAt(pager: Subtitle, itemIndex: Int, consumer: Consumer<CuesWithTiming>) {
    val blockStart = pager.getEventTime(itemIndex)
    val items: List<Cue> = pager.getCues(blockStart)
    if (items.isEmpty()) {
        // Skip missing items
    } else if (itemIndex == pager.eventTimeCount - 1) {
        // The last event has no following time to bound its duration, so it must carry no cues.
        throw IllegalStateException()
    } else {
        val blockLength: kotlin.Long = pager.getEventTime(itemIndex + 1) - pager.getEventTime(itemIndex)
        // Zero-length blocks between equal event times are dropped.
        if (blockLength > 0L) {
            consumer.accept(CuesWithTiming(items, blockStart, blockLength))
        }
    }
}

fun roundToInt(value: Double): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return when {
        // Values beyond the Int range saturate instead of wrapping, e.g. 3e10 gives Int.MAX_VALUE.
        value > kotlin.Int.MAX_VALUE -> kotlin.Int.MAX_VALUE
        value < kotlin.Int.MIN_VALUE -> kotlin.Int.MIN_VALUE
        else -> Math.round(value).toInt()
    }
}

fun roundToInt(value: Float): Int {
    if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Float) already returns an Int and saturates at the Int bounds.
    return Math.round(value)
}

/**
 * Always throws. For example, code 5 with "busy" gives "Error code: 5, message: busy", and a null
 * message omits the second part.
 */
fun throwSqlException(errorCode: Int, errorMessage: String?) {
    var message = "Error code: $errorCode"
    if (errorMessage != null) {
        message += ", message: $errorMessage"
    }

    throw SQLException(
        message
    )
}

fun emitItemsInRange(pager: Subtitle, range: SubtitleParser.OutputOptions, consumer: Consumer<CuesWithTiming>) {
        // Find the first time index at or after the range start; -9223372036854775807L marks an unset start.
        var blockOrItemIndex = if (range.startTimeUs == -9223372036854775807L) {
            0
        } else {
            // getNextEventTimeIndex returns the first event strictly after the start, and the step
            // back catches an exact hit. For times [0, 1000, 3000], a start of 1000 gives index 1,
            // while a start of 1500 gives 2.
            val index: kotlin.Int = pager.getNextEventTimeIndex(range.startTimeUs)
            (if (index == -1) pager.eventTimeCount else index)
                .let { if (it > 0 && pager.getEventTime(it - 1) == range.startTimeUs) it - 1 else it }
        }
        // Emit the part of the items at the range start that lies before the next time.
        var emittedOverlap = false
        if (range.startTimeUs != -9223372036854775807L && blockOrItemIndex < pager.eventTimeCount) {
            val items: List<Cue> = pager.getCues(range.startTimeUs)
            val blockStart = pager.getEventTime(blockOrItemIndex)
            // For a start of 1500, the cues active there are emitted from 1500 with length 3000 -
            // 1500 = 1500.
            if (items.isNotEmpty() && range.startTimeUs < blockStart) {
                emittedOverlap = true
                consumer.accept(CuesWithTiming(
                    items, range.startTimeUs, blockStart - range.startTimeUs))
            }
        }

        // Now, emit items after given offset.
        for (i in blockOrItemIndex until pager.eventTimeCount) {
            emitItemsAt(pager, i, consumer)
        }

        // Without outputAllCues, only cues from the start time onward are emitted.
        if (!range.outputAllCues) return

        // Then emit the items before the given offset, stepping back one index if a partial block was emitted.
        val fromIndex = if (emittedOverlap) blockOrItemIndex - 1 else blockOrItemIndex
        for (i in 0 until fromIndex) {
            emitItemsAt(pager, i, consumer)
        }

        // Finally, emit the part of the partial block that lies before the given offset.
        if (emittedOverlap) {
            val items: List<Cue> = pager.getCues(range.startTimeUs)
            val blockStart = pager.getEventTime(fromIndex)
            // Continuing the 1500 example: fromIndex is 1, so the earlier half starts at 1000 with
            // length 500, completing the block from 1000 to 3000.
            val blockLength = range.startTimeUs - pager.getEventTime(fromIndex)
            consumer.accept(CuesWithTiming(items, blockStart, blockLength))
        }
    }
