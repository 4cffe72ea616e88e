package ads

import android.content.Context
import app.utils.DebugLog
import config.Constants
import melbenex.photosrecovery.allrecovery.R
import prefs.ListUtils
import util.ContextUtils

/** The native placement of the list pages, made once under its key. */
class ThemedTextPlacement(@JvmField val key: String) : LayoutSheetBase(1) {

    companion object {
        @JvmField
        var instance: ThemedTextPlacement? = null
    }

    override fun isReady(): Boolean = true

    override fun getLogTag(): String = key

    override fun getLargeLayoutId(): Int = R.layout.native_ad_default

    override fun getAdUnitId(context: Context): String {
        var unitId = ""
        if (!ContextUtils.shouldSkipAds(context)) {
            val ids = ListUtils.loadMap(context, Constants.getConfigName(), key)
            if (ids.isNotEmpty()) {
                unitId = ids.values.last() as String
            }
        }
        DebugLog.logAdUnit(getLogTag(), unitId)
        return unitId
    }
}
