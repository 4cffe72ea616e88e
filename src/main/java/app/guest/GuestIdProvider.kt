package app.guest

import android.content.Context
import ads2.AppHelper
import config.Constants
import util.ContextUtils
import app.util.ListUtils

class GuestIdProvider : ViewModelHolder() {

    companion object {
        val defaultValue = AppHelper.decodeText("", "")
        @JvmField
        val instance = GuestIdProvider()
    }

    // A stored value from the prefs map wins over the built-in id
    override fun resolveId(context: Context): String {
        val tag = Constants.TAG
        return when {
            ContextUtils.isDisabled(context) -> ""
            else -> {
                var id = Constants.GUEST_ID
                val map = ListUtils.getValuesMap(context, Constants.getPrefsName(), Constants.GUEST_ID_KEY)
                if (map.isNotEmpty()) id = map.values.first()
                id
            }
        }
    }

    override fun getFallbackId(): String = defaultValue

    // the guide page's native ad is ready to show
    fun isGuest(): Boolean = isLoaded()
}
