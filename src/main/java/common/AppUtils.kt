package common

import android.content.Context
import ads2.AppHelper

object AppUtils {
    /** Reads an int from the named preferences, or from the server config preferences when no name is given. */
    @JvmStatic
    fun getInt(context: Context, prefsName: String?, key: String, defaultValue: Int): Int {
        val prefs = if (prefsName.isNullOrEmpty()) AppHelper.getServerConfigPrefs(context)
        else context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return prefs.getInt(key, defaultValue)
    }
}
