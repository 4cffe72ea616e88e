/*
 * Lazily created singleton that resolves the primary ad unit id through one of three branches. The
 * fixed key is used when the configured mode matches. The match key is used when
 * CodeSettings.activeVariant equals primaryVariant, ignoring case. The other key is used in every
 * remaining case. Each branch starts from its own default constant, replaces it with the last
 * value of its stored server map when that map is not empty, and leaves the id empty when ads are
 * skipped. getLogTag repeats the mode test to choose its tag, and both layout sizes use one
 * shimmer layout.
 */
package ads

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ads2.CodeSettings
import app.analytics.FeatureGate
import app.callback.ViewUtils
import ads2.AppHelper
import app.ui.AppContextHolder
import app.utils.DebugLog
import config.Constants
import melbenex.photosrecovery.allrecovery.R
import loading.LottieOverlayLayout
import loading.StyledLottieOverlay
import prefs.ListUtils
import util.ContextUtils

/**
 * Provides the primary ad unit id.
 */
class PrimaryUserIdProvider(priority: Int) : BaseAdDisplay(priority) {

    companion object {
        @JvmField
        var instance: PrimaryUserIdProvider? = null

        /**
         * Synchronized lazy creation with priority 1; getInstance below only delegates here, so
         * both names return the same object.
         */
        @JvmStatic
        @Synchronized
        fun getInstance3(): PrimaryUserIdProvider {
            if (instance == null) {
                instance = PrimaryUserIdProvider(1)
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance(): PrimaryUserIdProvider = getInstance3()
    }

    override fun getAdUnitId(context: Context): String {
        // shouldUseFixed is true whenever isDebug is true. The deep scan check is reached only
        // when isDebug is false, and then only behind a second decodeText comparison.
        val isDebug = AppHelper.decodeText("", "") == CodeSettings.configuredMode
        var unitId = ""

        // The fixed server key is used whenever the configured mode matches
        val shouldUseFixed = isDebug || (
                AppHelper.decodeText("", "") == CodeSettings.configuredMode &&
                        !FeatureGate.isDeepScanEnabled(context)
                )

        if (shouldUseFixed) {
            val appKey = Constants.appKey
            if (!ContextUtils.shouldSkipAds(context)) {
                unitId = Constants.primaryFixedDefaultId
                val ids = ListUtils.loadMap(
                    context,
                    Constants.getConfigName(),
                    Constants.primaryFixedServerKey
                )
                if (ids.isNotEmpty()) {
                    unitId = ids.values.last() as String
                }
            }
        } else if (CodeSettings.activeVariant.equals(CodeSettings.primaryVariant, ignoreCase = true)) {
            DebugLog.logAdUnit(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "")
            )
            val appKey = Constants.appKey
            if (!ContextUtils.shouldSkipAds(context)) {
                unitId = Constants.primaryMatchDefaultId
                val ids = ListUtils.loadMap(
                    context,
                    Constants.getConfigName(),
                    Constants.primaryMatchServerKey
                )
                if (ids.isNotEmpty()) {
                    unitId = ids.values.last() as String
                }
            }
        } else {
            DebugLog.logAdUnit(
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", "")
            )
            val appKey = Constants.appKey
            if (!ContextUtils.shouldSkipAds(context)) {
                unitId = Constants.primaryOtherDefaultId
                val ids = ListUtils.loadMap(
                    context,
                    Constants.getConfigName(),
                    Constants.primaryOtherServerKey
                )
                if (ids.isNotEmpty()) {
                    unitId = ids.values.last() as String
                }
            }
        }

        // The id stays empty when the chosen branch skipped ads. Unlike the fixed-key branch, the
        // two variant branches log before they resolve an id.
        return unitId
    }

    /**
     * No Context is passed in, so the deep scan check uses AppContextHolder's context. The test
     * mirrors getAdUnitId, so the fixed-key path gets one tag and both variant paths share the
     * other.
     */
    override fun getLogTag(): String {
        val isDebug = AppHelper.decodeText("", "") == CodeSettings.configuredMode
        return if (isDebug || (
                    AppHelper.decodeText("", "") == CodeSettings.configuredMode &&
                            !FeatureGate.isDeepScanEnabled(AppContextHolder.getAppContext())
                    )
        ) {
            AppHelper.decodeText("", "")
        } else {
            AppHelper.decodeText("", "")
        }
    }

    override fun getSmallLayoutId(): Int = R.layout.custom_small_shimmer
    override fun getLargeLayoutId(): Int = R.layout.custom_small_shimmer

    /**
     * Both layout sizes are the same shimmer layout, and the overlay gets only the argument 3.
     */
    override fun createAdView(activity: FragmentActivity): LottieOverlayLayout {
        return StyledLottieOverlay(activity, 3)
    }

    override fun isReady(): Boolean {
        return true
    }
}
