package permission

import android.content.Context
import android.content.SharedPreferences

/** Preferences that remember which auto-start / protect permission pages were opened. */
class PermissionPrefs {
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "permission_prefs"
        private val instance = PermissionPrefs()

        @JvmStatic fun getInstance(): PermissionPrefs = instance
    }
}
