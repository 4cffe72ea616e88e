/*
 * Provides banner placements identified by placement id and ad type. The ad unit comes from one of
 * four stored maps, chosen by whether adType equals a decoded string and whether alt mode is on.
 * The last map value wins, each map has its own constant fallback, and the id is empty when ads
 * are disabled; the log tag combines both identifiers.
 */
package ads

import ads2.AdsSettings
import android.content.Context
import app.utils.DebugLog
import constants.Constants
import app.util.ListUtils
import text.StringDecoder
import util.ContextUtils

class PreviewAdaptiveBannerAd(
    val placementId: String,
    val adType: String,
) : BaseBannerAd() {

    /**
     * Example: with adType not matching, alt mode off and an empty keyD map, the id is
     * Constants.keyQ0; the same case with alt mode on reads keyE and falls back to keyR0.
     */
    override fun getAdUnitId(context: Context): String {
        val useAlt = AdsSettings.current().isAltMode
        var id = ""
        if (StringDecoder.decode("", "") == adType) {
            if (!ContextUtils.isAdsDisabled(context)) {
                if (useAlt) {
                    val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyG)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyT0
                } else {
                    val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyF)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyS0
                }
            }
        } else {
            if (!ContextUtils.isAdsDisabled(context)) {
                if (useAlt) {
                    val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyE)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyR0
                } else {
                    val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyD)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyQ0
                }
            }
        }
        DebugLog.logResult(getLogTag(), id, useAlt)
        return id
    }

    override fun getLogTag(): String = "【ComPreviewAdaptiveBannerAd】_" + placementId + "_" + adType
}
