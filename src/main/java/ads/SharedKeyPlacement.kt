package ads

import android.content.Context
import app.utils.DebugLog
import app.util.ListUtils
import constants.Constants
import util.ContextUtils
import java.util.concurrent.ConcurrentHashMap

/** One banner per placement key; its unit id is the last one the server sent under that key. */
class SharedKeyPlacement(@JvmField val key: String) : BaseBannerAd() {

    companion object {
        @JvmField
        val registry = ConcurrentHashMap<String, SharedKeyPlacement>()
    }

    override fun getLogTag(): String = key

    override fun getAdUnitId(context: Context): String {
        val id = if (ContextUtils.isAdsDisabled(context)) "" else {
            val map = ListUtils.loadMap(context, Constants.sharedPrefName(), key)
            if (map.isNotEmpty()) map.values.last() as String else ""
        }
        DebugLog.logAdUnit(getLogTag(), id)
        return id
    }
}
