package settings

import android.content.Context
import app.config.RemoteConfig

object AppSettings {
    /** Whether the app shows its dark theme: the user's choice, else the system's. */
    fun isNightMode(context: Context): Boolean = RemoteConfig.getInstance().isDarkMode(context)
}
