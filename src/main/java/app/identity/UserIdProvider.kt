/*
 * Resolves a user id: empty for a disabled context, otherwise the alternate id when ad settings
 * are enabled and the regular id when they are not, each replaced by the first value of its prefs
 * map when that map is non-empty; getInstance lazily creates one shared instance.
 */
package app.identity

import ads2.AdsSettings
import android.content.Context
import ads2.AppHelper
import config.Constants
import util.ContextUtils
import app.util.ListUtils

class UserIdProvider : AdHost() {

    companion object {
        var sharedInstance: UserIdProvider? = null

        @Synchronized
        fun getInstance(): UserIdProvider = sharedInstance ?: UserIdProvider().also { sharedInstance = it }
    }

    // A stored value from the prefs map wins over the built-in id
    override fun resolveId(context: Context): String {
        val settings = AdsSettings.getInstance().isEnabled()
        val tag = Constants.TAG
        return when {
            ContextUtils.isDisabled(context) -> ""
            settings -> {
                var id = Constants.USER_ID_ALT
                val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.USER_ID_ALT_KEY)
                // Only the first value is taken, so when several exist the map's iteration order
                // decides which one wins.
                if (map.isNotEmpty()) id = map.values.first()
                id
            }
            else -> {
                var id = Constants.USER_ID
                val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.USER_ID_KEY)
                if (map.isNotEmpty()) id = map.values.first()
                id
            }
        }
    }

    override fun getFallbackId(): String = AppHelper.decodeText("", "")
}
