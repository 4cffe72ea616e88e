package app.view.anim

import android.content.Context
import android.content.res.Configuration

object ResultUtils {
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** Folder that holds the app's log files. */
    @JvmStatic
    fun getLogDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath

    /** Lookup key of a folder path: the MD5 of its lower-case form. */
    @JvmStatic
    fun toKey(path: String): String? = hash.HashUtils.digest(path.lowercase(java.util.Locale.ROOT))
}
