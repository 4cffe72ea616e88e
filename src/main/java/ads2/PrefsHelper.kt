/*
 * Opens one named SharedPreferences file from the app context, on Android 7.0 and later in the
 * storage area that is readable before the user unlocks the device.
 */
package ads2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import app.logging.AppLogger
import app.ui.AppContextHolder

class PrefsHelper(spName: String) {

    @JvmField var prefs: SharedPreferences? = null

    init {
        if (prefs == null) {
            var context = AppContextHolder.getAppContext()
            // Keep the preferences in device-protected storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage) {
                val deviceProtectedContext = context.createDeviceProtectedStorageContext()
                val isMigrated = deviceProtectedContext.moveSharedPreferencesFrom(context, spName)
                // A failed move is only logged; the device-protected file is still used, so
                // earlier values may be absent.
                if (!isMigrated) {
                    AppLogger.AppSettings.v("SpConfigHelper -> Failed to migrate shared preferences.")
                }
                context = deviceProtectedContext
            }
            prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        }
    }

    /**
     * Never returns null: a missing key or missing preferences both give an empty string.
     */
    fun getString(key: String): String {
        return prefs?.getString(key, "") ?: ""
    }
}
