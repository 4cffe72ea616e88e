package permission

import android.content.Context
import android.content.SharedPreferences

/** The preferences that record which permission pages the user has been through. */
class PermissionPrefs private constructor() {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "permission_prefs"
        private val instance = PermissionPrefs()

        @JvmStatic
        fun getInstance(): PermissionPrefs = instance
    }
}
