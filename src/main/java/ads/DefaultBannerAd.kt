/*
 * Provides one shared banner whose ad unit is the last value of a stored map, with Constants.keyP0
 * as the fallback and an empty id when ads are disabled for the context.
 */
package ads

import ads2.AdsSettings
import android.content.Context
import app.utils.DebugLog
import constants.Constants
import app.util.ListUtils
import text.StringDecoder
import util.ContextUtils

class DefaultBannerAd : BaseBannerAd() {

    lateinit var adKey: String

    override fun getLogTag(): String {
        return adKey
    }

    /**
     * useAlt is only logged, since the same map key is read in both modes; the last map value is
     * cast to String, so a non-string value throws.
     */
    override fun getAdUnitId(context: Context): String {
        val useAlt = AdsSettings.current().isAltMode
        var id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyC)
            if (map.isNotEmpty()) map.values.last() as String else Constants.keyP0
        }
        DebugLog.logResult(getLogTag(), id, useAlt)
        return id
    }

    companion object {
        @JvmField
        var instance: DefaultBannerAd? = null

        /**
         * Synchronized so that concurrent first calls create one instance; adKey is set before the
         * instance is stored because getLogTag reads it.
         */
        @JvmStatic
        @Synchronized
        fun sharedInstance(): DefaultBannerAd {
            instance = instance ?: DefaultBannerAd().also {
                it.adKey = StringDecoder.decode("", "")
            }

            return instance!!
        }

        @JvmStatic
        fun getInstance(): DefaultBannerAd = sharedInstance()
    }
}
