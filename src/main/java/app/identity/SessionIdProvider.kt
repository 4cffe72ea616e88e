/*
 * Supplies an id string whose source depends on the mode: mode 0 reads a session fallback id, and
 * any other mode picks a primary or an alternate id depending on whether ad settings are enabled.
 * In every branch a disabled context yields an empty string, and a non-empty prefs map read
 * through ListUtils replaces the constant default with its first value. getInstance lazily builds
 * one shared mode-0 instance under a lock, while fallbackInstance is a separate mode-1 instance
 * created eagerly.
 */
package app.identity

import ads2.AdsSettings
import android.content.Context
import ads2.AppHelper
import config.Constants
import util.ContextUtils
import app.util.ListUtils

class SessionIdProvider(val mode: Int) : AdHost() {

    companion object {
        var sharedInstance: SessionIdProvider? = null
        val fallbackInstance: SessionIdProvider = SessionIdProvider(1)

        /**
         * Synchronized so two first callers cannot each create and store their own instance.
         */
        @Synchronized
        fun getInstance(): SessionIdProvider = sharedInstance ?: SessionIdProvider(0).also { sharedInstance = it }
    }

    // A stored value from the prefs map wins over the built-in id
    override fun resolveId(context: Context): String {
        return when (mode) {
            0 -> {
                val tag = Constants.TAG
                if (ContextUtils.isDisabled(context)) {
                    ""
                } else {
                    var id = Constants.SESSION_ID_FALLBACK
                    val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.SESSION_ID_FALLBACK_KEY)
                    if (map.isNotEmpty()) id = map.values.first()
                    id
                }
            }
            else -> {
                // Read before the disabled check, so settings are queried even when the result
                // ends up empty.
                val settings = AdsSettings.getInstance().isEnabled()
                val tag = Constants.TAG
                if (ContextUtils.isDisabled(context)) {
                    ""
                } else if (settings) {
                    var id = Constants.SESSION_ID_PRIMARY
                    val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.SESSION_ID_PRIMARY_KEY)
                    if (map.isNotEmpty()) id = map.values.first()
                    id
                } else {
                    var id = Constants.SESSION_ID_ALT
                    val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.SESSION_ID_ALT_KEY)
                    if (map.isNotEmpty()) id = map.values.first()
                    id
                }
            }
        }
    }

    override fun getFallbackId(): String {
        return when (mode) {
            0 -> AppHelper.decodeText("", "")
            else -> AppHelper.decodeText("", "")
        }
    }
}
