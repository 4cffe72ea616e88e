/*
 * Gives the banner unit id: empty when ads are disabled, else the value last in the map stored
 * under keyF, or keyS0 when that map is empty; the result is logged either way.
 */
package ads

import android.content.Context
import app.utils.DebugLog
import app.util.ListUtils
import constants.Constants
import util.ContextUtils

/** Banner shared by the guide pages. */
class FullGuestHelper : BaseBannerAd() {

    override fun getLogTag(): String = "FullGuestHelper"

    override fun getAdUnitId(context: Context): String {
        val id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyF)
            if (map.isNotEmpty()) map.values.last() as String else Constants.keyS0
        }
        DebugLog.logAdUnit(getLogTag(), id)
        return id
    }
}
