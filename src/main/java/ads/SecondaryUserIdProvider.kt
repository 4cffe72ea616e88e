/*
 * Lazily created singleton that chooses the ad unit id by billing state. When
 * AppHelper.isBillingEnabled is true it uses the billing server key and its default; otherwise it
 * uses the plain key and default. In both cases it prefers the last value of the stored map.
 * Skipped ads give an empty id whatever the billing state, and the result is logged with the
 * billing flag.
 */
package ads

import android.content.Context
import app.callback.ViewUtils
import ads2.AppHelper
import app.utils.DebugLog
import config.Constants
import prefs.ListUtils
import util.ContextUtils

/**
 * Provides the ad unit id, chosen by the billing state.
 */
class SecondaryUserIdProvider(priority: Int) : LayoutSheetBase(priority) {

    companion object {
        @JvmField
        var instance: SecondaryUserIdProvider? = null

        /**
         * Synchronized lazy creation, always with priority 1.
         */
        @JvmStatic
        @Synchronized
        fun getInstance4(): SecondaryUserIdProvider {
            if (instance == null) {
                instance = SecondaryUserIdProvider(1)
            }
            return instance!!
        }
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun getAdUnitId(context: Context): String {
        // Read once, so the same billing value both picks the branch and is written to the log.
        val isPremium = AppHelper.isBillingEnabled()
        val appKey = Constants.appKey
        var unitId: String
        if (ContextUtils.shouldSkipAds(context)) {
            unitId = ""
        } else if (isPremium) {
            unitId = Constants.secondaryBillingDefaultId
            val ids = ListUtils.loadMap(
                context,
                Constants.getConfigName(),
                Constants.secondaryBillingServerKey
            )
            if (ids.isNotEmpty()) {
                unitId = ids.values.last() as String
            }
        } else {
            unitId = Constants.secondaryDefaultId
            val ids = ListUtils.loadMap(
                context,
                Constants.getConfigName(),
                Constants.secondaryServerKey
            )
            if (ids.isNotEmpty()) {
                unitId = ids.values.last() as String
            }
        }
        DebugLog.logAdUnitState(getLogTag(), unitId, isPremium)
        return unitId
    }

    override fun getLogTag(): String = AppHelper.decodeText("", "")
}
