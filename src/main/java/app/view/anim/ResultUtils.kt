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
    /** The file log in use, set by [execute]. */
    @JvmStatic
    var logSetup: Pair<app.log.LogRequest, app.log.LogFileConfig>? = null

    // Starts file logging: the folder is made, the log file opened with a first line, and the setup kept.
    @JvmStatic
    fun execute(request: app.log.LogRequest, config: app.log.LogFileConfig) {
        try {
            config.folder.mkdirs()
            val file = java.io.File(config.folder, "app.log")
            file.appendText("${System.currentTimeMillis()} ${request.level} ${request.tag} ${config.unknownText}\n")
            logSetup = request to config
        } catch (e: java.io.IOException) {
            e.printStackTrace()
        }
    }
}
