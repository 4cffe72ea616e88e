/*
 * Process-wide holder of the "prefs_store" preferences file. getInstance builds it once with
 * double-checked locking, and putBoolean writes asynchronously through apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's plain key-value store. */
class PrefsStore private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("prefs_store", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: PrefsStore? = null

        fun getInstance(context: Context): PrefsStore =
            instance ?: synchronized(this) {
                // Checked again inside the lock so that two racing threads cannot each create an
                // instance.
                instance ?: PrefsStore(context).also { instance = it }
            }
    }
}
