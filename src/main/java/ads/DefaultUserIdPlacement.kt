/*
 * Gives the banner unit id: empty when ads are disabled, else the value last in the map stored
 * under keyD, or keyQ0 when that map is empty; the result is logged either way.
 */
package ads

import android.content.Context
import app.utils.DebugLog
import app.util.ListUtils
import constants.Constants
import util.ContextUtils

/** Banner placement of the first enhance page. */
class DefaultUserIdPlacement : BaseBannerAd() {

    override fun getLogTag(): String = "DefaultUserIdPlacement"

    override fun getAdUnitId(context: Context): String {
        val id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyD)
            if (map.isNotEmpty()) map.values.last() as String else Constants.keyQ0
        }
        DebugLog.logAdUnit(getLogTag(), id)
        return id
    }
}
