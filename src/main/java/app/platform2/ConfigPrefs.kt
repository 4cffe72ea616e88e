/*
 * Wraps one SharedPreferences file, named by a string resource, with typed getters and putters.
 * The constructor picks where the file lives. On API 24 and later, a context that is not already
 * device-protected first has its preferences moved into device-protected storage, which can be
 * read before the user unlocks. PlatformBridge builds the shared instance lazily and caches it in
 * the volatile instance field.
 */
package app.platform2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import melbenex.photosrecovery.allrecovery.R
import app.logging.AppLogger

class ConfigPrefs(context: Context) {
    @JvmField val prefs: SharedPreferences

    fun getString2(key: String, defaultValue: String): String {
        // The elvis branch gives an empty string only when getString itself returns null.
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun putBoolean2(key: String, value: Boolean) {
        // apply() writes asynchronously, so a failed disk write is not reported to the caller.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    companion object {
        @Volatile
        var instance: ConfigPrefs? = null

        @JvmField
        val sharedFactory = PlatformBridge(17)

        @JvmField
        val bridgeFactory = sharedFactory

        @JvmStatic
        fun getConfigPrefs(context: Context): ConfigPrefs = sharedFactory.getConfigPrefs(context)

        @JvmStatic
        fun putInt2(config: ConfigPrefs, key: String, value: Int) {
            config.prefs.edit().putInt(key, value).apply()
        }

        @JvmStatic
        fun putLong2(config: ConfigPrefs, key: String, value: Long) {
            config.prefs.edit().putLong(key, value).apply()
        }
    }

    init {
        val PREF_NAME = context.getString(R.string.shared_preferences_name)


        // On API 24+ the prefs are moved into device-protected storage.
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage) {
            val directBootContext = context.createDeviceProtectedStorageContext()
            // If the move fails, the warning is logged and the device-protected file is opened
            // anyway, so earlier values may be missing from it.
            if (!directBootContext.moveSharedPreferencesFrom(context, PREF_NAME)) {
                AppLogger.AppSettings.warn("SpConfigHelper -> Failed to migrate shared preferences.")
            }
            this.prefs = directBootContext.getSharedPreferences(PREF_NAME, 0)
        } else {
            this.prefs = context.getSharedPreferences(PREF_NAME, 0)
        }
    }



}
