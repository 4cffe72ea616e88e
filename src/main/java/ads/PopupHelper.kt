/*
 * Gives the banner unit id: empty when ads are disabled, else the value last in the map stored
 * under keyG, or keyT0 when that map is empty; the result is logged either way.
 */
package ads

import android.content.Context
import app.utils.DebugLog
import app.util.ListUtils
import constants.Constants
import util.ContextUtils

/** Banner of the language page and the pop-up pages. */
class PopupHelper : BaseBannerAd() {

    override fun getLogTag(): String = "PopupHelper"

    override fun getAdUnitId(context: Context): String {
        val id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyG)
            if (map.isNotEmpty()) map.values.last() as String else Constants.keyT0
        }
        DebugLog.logAdUnit(getLogTag(), id)
        return id
    }
}
