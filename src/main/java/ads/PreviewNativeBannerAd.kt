/*
 * Provides native ad placements on LayoutSheetBase variant 1, identified by placement id and ad
 * type, and isReady returns true unconditionally. The ad unit comes from one of four stored maps,
 * chosen by matching adType against a decoded string and by the alt-mode setting. It takes the
 * last stored value or that map's constant fallback, and is empty when ads are disabled.
 */
package ads

import ads2.AdsSettings
import android.content.Context
import app.utils.DebugLog
import constants.Constants
import app.util.ListUtils
import text.StringDecoder
import util.ContextUtils

class PreviewNativeBannerAd(
    val placementId: String,
    val adType: String
) : LayoutSheetBase(1) {

    /**
     * Example: with adType matching, alt mode on and keyCap holding entries, the last entry is
     * cast to String and returned; if keyCap is empty, Constants.keyX0 is returned. A disabled
     * context skips every lookup and returns an empty id, which is still logged.
     */
    override fun getAdUnitId(context: Context): String {
        val useAlt = AdsSettings.current().isAltMode

        var id = ""
        if (StringDecoder.decode("", "") == adType) {
            if (!ContextUtils.isAdsDisabled(context)) {
                if (useAlt) {
                    val map = ListUtils.loadMap(context,
                        Constants.sharedPrefName(),
                        Constants.keyCap)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyX0
                } else {
                    val map = ListUtils.loadMap(context,
                        Constants.sharedPrefName(),
                        Constants.keyCapB)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyW0
                }
            }
        } else {
            if (!ContextUtils.isAdsDisabled(context)) {
                if (useAlt) {
                    val map = ListUtils.loadMap(context,
                        Constants.sharedPrefName(),
                        Constants.keyCapA)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyV0
                } else {
                    val map = ListUtils.loadMap(context,
                        Constants.sharedPrefName(),
                        Constants.keyZ)
                    id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyU0
                }
            }
        }
        DebugLog.logResult(getLogTag(), id, useAlt)
        return id
    }

    override fun getLogTag(): String = "【ComPreviewNativeBannerAd】_" + placementId + "_" + adType

    override fun isReady(): Boolean = true
}
