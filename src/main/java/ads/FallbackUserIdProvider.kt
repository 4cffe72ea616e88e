/*
 * Lazily created singleton that resolves a fallback ad unit id: empty when ads are skipped,
 * otherwise the last value of the stored server map, or Constants.fallbackDefaultId when that map
 * is empty, then logged under getLogTag; isReady always reports false.
 */
package ads

import android.content.Context
import app.callback.ViewUtils
import ads2.AppHelper
import app.utils.DebugLog
import config.Constants
import prefs.ListUtils
import util.ContextUtils

class FallbackUserIdProvider(priority: Int) : LayoutSheetBase(priority) {
    companion object {
        @JvmField
        var instance: FallbackUserIdProvider? = null

        /**
         * Synchronized, so concurrent first calls build a single instance, always with priority 1.
         * The constructor stays public, so other instances can still be made directly.
         */
        @JvmStatic
        @Synchronized
        fun getInstance5(): FallbackUserIdProvider {
            if (instance == null) {
                instance = FallbackUserIdProvider(1)
            }
            return instance!!
        }
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun getAdUnitId(context: Context): String {
        val appKey = Constants.appKey
        var unitId: String
        if (ContextUtils.shouldSkipAds(context)) {
            unitId = ""
        } else {
            unitId = Constants.fallbackDefaultId
            val ids = ListUtils.loadMap(
                context,
                Constants.getConfigName(),
                Constants.fallbackServerKey
            )
            if (ids.isNotEmpty()) {
                unitId = ids.values.last() as String
            }
        }
        DebugLog.logAdUnit(getLogTag(), unitId)
        return unitId
    }

    override fun getLogTag(): String = AppHelper.decodeText("", "")
}
