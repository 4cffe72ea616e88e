/*
 * Resolves an ID string for one of two modes. It starts from a built-in constant and replaces it
 * with a value from a stored key map whenever that map is not empty. Mode 0 picks its constant and
 * map key by whether ads are enabled. Every other mode uses a single pair, but returns an empty
 * string when both the debug flag and test mode are on. A restricted context yields an empty
 * string in every mode, and instances come from a lazily created mode-0 singleton or an eagerly
 * built mode-1 default.
 */
package app.identity

import android.content.Context
import ads2.AdsSettings
import app.ads.callbacks.RemoteConfig as AdsRemoteConfig
import app.collections.MapHelper
import app.config.RemoteConfig
import app.text.StringCodec
import app.util.Constants
import util.ContextUtils
import app.util.ListUtils

class GatedUsIdProvider(val mode: Int) : AdHost() {

    override fun resolveUsId(context: Context): String {
        return when (mode) {
            0 -> {
                var result = ""
                val mAdsEnable = AdsSettings.getInstance().isAdsEnabled()
                if (!ContextUtils.isRestricted(context)) {
                    if (mAdsEnable) {
                        result = Constants.AD_KEY_ITE
                        val cunList: MutableMap<String?, String?> =
                            ListUtils.loadKeyMap(context, Constants.getStoreName(), Constants.SERVER_KEY_ITE)
                        if (!cunList.isEmpty()) {
                            // The cast to String throws if the value MapHelper.getLastValue picks
                            // is null.
                            result = MapHelper.getLastValue(cunList, "<get-values>(...)") as String
                        }
                    } else {
                        result = Constants.AD_KEY_ITE2
                        val cunList2 = ListUtils.loadKeyMap(
                            context, Constants.getStoreName(),
                            Constants.SERVER_KEY_ITE2
                        )
                        if (!cunList2.isEmpty()) {
                            result = MapHelper.getLastValue(cunList2, "<get-values>(...)") as String
                        }
                    }
                }
                result
            }

            else -> {
                var result = ""
                val mRemoteConfig = RemoteConfig.getInstance()
                // This early return skips both the restriction check and the currentUsId update
                // below.
                if (mRemoteConfig.openDebug
                    && AdsRemoteConfig.getInstance().testModeEnabled
                ) {
                    return result
                }
                if (!ContextUtils.isRestricted(context)) {
                    result = Constants.AD_KEY_ITP
                    // currentUsId always receives the constant, even when the stored map then
                    // supplies a different result.
                    ContextUtils.currentUsId = result
                    val cunList2 = ListUtils.loadKeyMap(
                        context, Constants.getStoreName(),
                        Constants.SERVER_KEY_ITP
                    )
                    if (!cunList2.isEmpty()) {
                        result = MapHelper.getLastValue(cunList2, "<get-values>(...)") as String
                    }
                }
                result
            }
        }
    }

    override val label: String
        get() = when (mode) {
            0 -> StringCodec.decode("", "")
            else -> StringCodec.decode("", "")
        }

    companion object {
        /**
         * Synchronization stops concurrent first calls from building two mode-0 instances, and
         * because Instance is a public field, setting it to null makes the next call build a fresh
         * one.
         */
        @Synchronized
        fun getInstance(): GatedUsIdProvider {
            if (Instance == null) {
                Instance =
                    GatedUsIdProvider(0)
            }
            return Instance!!
        }

        @JvmField var Instance: GatedUsIdProvider? = null
        /**
         * This instance is built when the companion initializes, separately from the lazy
         * Instance.
         */
        val defaultInstance = GatedUsIdProvider(1)
    }
}
