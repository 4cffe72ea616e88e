package settings

import android.content.Context
import android.content.pm.ApplicationInfo
import app.ui.AppContextHolder
import app.config.RemoteConfig
import melbenex.photosrecovery.allrecovery.R

object AppSettings {
    /** Whether the app shows its dark theme: the user's choice, else the system's. */
    fun isNightMode(context: Context): Boolean = RemoteConfig.getInstance().isDarkMode(context)

    /** True when the app is not a debuggable build, so debug-only settings stay off. */
    @JvmStatic
    fun isDebugDisabled(): Boolean =
        (AppContextHolder.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0

    /**
     * Whether a pass over the stored database [name] may run: when [stored] is not the [expected]
     * version, the old database file is dropped so that it is built again.
     */
    @JvmStatic
    fun shouldRefresh(context: Context, name: String, stored: String, expected: String): Boolean {
        if (stored == expected) return true
        val file = context.getDatabasePath(name)
        return !file.exists() || file.delete()
    }

    /** The paywall variant label the remote config stored; empty when none. */
    @JvmStatic
    fun load(): String {
        val context = AppContextHolder.getAppContext()
        val prefs = context.getSharedPreferences(context.getString(R.string.preference_name_main), Context.MODE_PRIVATE)
        return prefs.getString("billing_label", "") ?: ""
    }
}
