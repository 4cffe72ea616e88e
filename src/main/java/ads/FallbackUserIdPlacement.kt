/*
 * Gives the banner unit id: empty when ads are disabled, else the value last in the map stored
 * under keyE, or keyR0 when that map is empty; the result is logged either way.
 */
package ads

import android.content.Context
import app.utils.DebugLog
import app.util.ListUtils
import constants.Constants
import util.ContextUtils

/** Banner placement of the enhance save page. */
class FallbackUserIdPlacement : BaseBannerAd() {

    override fun getLogTag(): String = "FallbackUserIdPlacement"

    override fun getAdUnitId(context: Context): String {
        val id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyE)
            if (map.isNotEmpty()) map.values.last() as String else Constants.keyR0
        }
        DebugLog.logAdUnit(getLogTag(), id)
        return id
    }
}
