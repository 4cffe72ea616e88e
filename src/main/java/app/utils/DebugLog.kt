/*
 * Logging helpers for logcat, plus file-size totals, theme attribute lookups, a User-Agent setter
 * and a page for an incomplete install. Nearly every log entry point calls write, which sends one
 * debug line. logError and logWarning go straight to the error and warning levels instead.
 */
package app.utils

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import java.io.File

/** Debug logging to logcat, and the small file and theme helpers the logging code uses. */
object DebugLog {
    @JvmField val TAG = "DebugLog"
    @JvmField val tag = TAG
    /**
     * The tag followed by a colon and a space, "DebugLog: ".
     */
    @JvmField val prefix = "$TAG: "
    /**
     * Off by default. isEnabled returns it, but write logs whether or not it is set.
     */
    @JvmField var enabled = false

    @JvmStatic fun isEnabled(): Boolean = enabled

    private fun write(tag: Any?, vararg parts: Any?) {
        // A null tag falls back to TAG. Parts are joined with single spaces, so logValue("n", 3)
        // logs "n = 3", and a null part prints as "null".
        Log.d(tag?.toString() ?: TAG, parts.joinToString(" "))
    }

    @JvmStatic fun log(message: Any?) = write(TAG, message)
    @JvmStatic fun log(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun d(message: Any?) = write(TAG, message)
    @JvmStatic fun print(message: Any?) = write(TAG, message)
    @JvmStatic fun debug(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun debugLog(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun logEvent(tag: Any?) = write(tag, "event")
    @JvmStatic fun logEvent(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun handleDialogClick() = write(TAG, "dialog click")
    @JvmStatic fun logMessage(message: Any?) = write(TAG, message)
    @JvmStatic fun logMessage(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun logInfo(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun logWithTag(tag: Any?, message: Any?) = write(tag, message)
    @JvmStatic fun logValue(name: Any?, value: Any?) = write(TAG, name, "=", value)
    @JvmStatic fun logFlag(name: Any?, value: Any?) = write(TAG, name, "=", value)
    @JvmStatic fun logPair(first: Any?, second: Any?) = write(TAG, first, second)
    @JvmStatic fun logMarker(tag: Any?, value: Any?) = write(tag, value)
    @JvmStatic fun logRequest(value: Any?) = write(TAG, "request", value)
    /**
     * show is ignored here and in info; the message is always written at debug level.
     */
    @JvmStatic fun i(tag: Any?, message: Any?, show: Boolean) = write(tag, message)
    @JvmStatic fun info(tag: Any?, message: Any?, show: Boolean) = write(tag, message)
    @JvmStatic fun logResult(tag: Any?, result: Any?) = write(tag, "result", result)
    @JvmStatic fun logResult(tag: Any?, id: Any?, value: Any?) = write(tag, "result", id, value)
    @JvmStatic fun logAdUnit(tag: Any?, unitId: Any?) = write(tag, "unit", unitId)
    @JvmStatic fun logAdUnitState(userId: Any?, unitId: Any?, state: Any?) = write(TAG, userId, unitId, state)
    @JvmStatic fun logLoad(tag: Any?) = write(tag, "load")
    @JvmStatic fun logLoaded(tag: Any?, loaded: Any?) = write(tag, "loaded", loaded)
    @JvmStatic fun logDestroy(tag: Any?) = write(tag, "destroy")
    @JvmStatic fun logCached(tag: Any?) = write(tag, "cached")
    @JvmStatic fun logHasCache(tag: Any?) = write(tag, "has cache")
    @JvmStatic fun logPending(tag: Any?, pending: Any?) = write(tag, "pending", pending)
    @JvmStatic fun logFailure(tag: Any?, message: Any?) = write(tag, "failure", message)

    /**
     * This overload logs the fixed text "error" under the tag.
     */
    @JvmStatic fun logError(tag: Any?) = Log.e(tag?.toString() ?: TAG, "error")
    /**
     * A null message is logged as the text "null".
     */
    @JvmStatic fun logError(tag: Any?, message: Any?) = Log.e(tag?.toString() ?: TAG, message.toString())
    @JvmStatic fun logWarning(tag: Any?, message: Any?) = Log.w(tag?.toString() ?: TAG, message.toString())

    /** Size in bytes of a file, or of everything under a folder. */
    @JvmStatic fun sizeOf(file: File?): Long {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) return 0L
        if (file.isFile) return file.length()
        // A folder sums its entries recursively, and a null listing counts as 0. A folder holding
        // a 10-byte file and a subfolder with a 5-byte file totals 15.
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
    }

    /**
     * Same result as sizeOf, as is folderSize.
     */
    @JvmStatic fun calculateSize(file: File?): Long = sizeOf(file)

    @JvmStatic fun folderSize(file: File?): Long = sizeOf(file)

    /** The theme's integer for attr, or the default. */
    @JvmStatic fun resolveInteger(context: Context, attr: Int, defaultValue: Int): Int {
        val value = TypedValue()
        // Only a decimal integer value is accepted. A missing attribute, a hex integer or any
        // other type gives defaultValue.
        return if (context.theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC) value.data else defaultValue
    }

    /** The theme's interpolator for attr, or the default. */
    @JvmStatic fun resolveInterpolator(context: Context, attr: Int, defaultValue: Interpolator): Interpolator {
        val value = TypedValue()
        // A missing attribute, or a value that is not a reference, returns defaultValue without
        // loading anything.
        if (!context.theme.resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_REFERENCE) return defaultValue
        // The resource id is inflated as an interpolator, and loadInterpolator throws if it cannot
        // be read as one.
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }

    /** Names the app in the requests a debug build sends. */
    @JvmStatic fun configure(connection: java.net.HttpURLConnection) {
        // Copies the system http.agent property into the User-Agent header. When the property is
        // unset, no header is set here.
        System.getProperty("http.agent")?.let { connection.setRequestProperty("User-Agent", it) }
    }
    /** A background load failed. */
    fun onFailure(e: Throwable) = write(TAG, "failure", e)

    // The incomplete-install page: says so; a tap opens the store page to install again.
    @JvmStatic
    fun verify(activity: android.app.Activity) {
        // The page is built in code: a centred text view with 48-pixel padding on each side
        // becomes the activity's whole content.
        val message = android.widget.TextView(activity)
        message.setText(melbenex.photosrecovery.allrecovery.R.string.verify_so_message)
        message.gravity = android.view.Gravity.CENTER
        message.setPadding(48, 48, 48, 48)
        // A tap anywhere on the text passes the activity to LogFormatter.logOpen.
        message.setOnClickListener { app.junk.LogFormatter.logOpen(activity) }
        activity.setContentView(message)
    }

    @JvmStatic fun onStoreOpened() = write(TAG, "store opened")
    /** The vault audio player that plays now; another row's tap releases it. */
    @JvmField var audioPlayer: melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer? = null
}
