/*
 * Gives the native unit id of this placement: empty when ads are to be skipped, otherwise a
 * built-in default that the server map under its key overrides. The chosen id is logged even when
 * empty.
 */
package ads

import android.content.Context
import app.utils.DebugLog
import config.Constants
import melbenex.photosrecovery.allrecovery.R
import prefs.ListUtils
import util.ContextUtils

/** Native placement of the enhance save page. */
class ReservedKeyPlacement(variant: Int) : LayoutSheetBase(variant) {

    override fun isReady(): Boolean = true

    override fun getLogTag(): String = "ReservedKeyPlacement"

    override fun getLargeLayoutId(): Int = R.layout.native_ad_default

    override fun getAdUnitId(context: Context): String {
        var unitId = ""
        if (!ContextUtils.shouldSkipAds(context)) {
            unitId = Constants.secondaryDefaultId
            val ids = ListUtils.loadMap(context, Constants.getConfigName(), Constants.secondaryServerKey)
            if (ids.isNotEmpty()) {
                // The value last in the map's iteration order wins.
                unitId = ids.values.last() as String
            }
        }
        DebugLog.logAdUnit(getLogTag(), unitId)
        return unitId
    }
}
