package ads

import android.content.Context
import app.utils.DebugLog
import config.Constants
import melbenex.photosrecovery.allrecovery.R
import prefs.ListUtils
import util.ContextUtils

/** One native placement per key, kept for reuse; its unit id is the last one the server sent under the key. */
open class CachedKeyPlacement(@JvmField val key: String) : LayoutSheetBase(1) {

    companion object {
        @JvmField
        val instances = HashMap<String, CachedKeyPlacement>()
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
