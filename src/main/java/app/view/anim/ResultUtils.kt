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
}
