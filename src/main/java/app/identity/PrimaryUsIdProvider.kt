/*
 * Maps a mode and the current ads setting to one of four constant-and-key pairs, AWS or AWS2 for
 * mode 0 and IWT or IWT2 for any other mode. It returns the pair's constant unless the store holds
 * a non-empty key map under the pair's key. In that case, the value MapHelper.getLastValue picks
 * from the map is returned instead. A restricted context always gives an empty string. getInstance
 * shares one lazily built mode-0 object, and defaultInstance is a mode-1 object built with the
 * companion.
 */
package app.identity

import android.content.Context
import ads2.AdsSettings
import app.collections.MapHelper
import app.text.StringCodec
import app.util.Constants
import util.ContextUtils
import app.util.ListUtils

class PrimaryUsIdProvider(val mode: Int) : AdHost() {

    override fun resolveUsId(context: Context): String =
        when (mode) {
            0 -> {
                var result = ""
                // The ads setting is read on every call, before the restriction check, and is not
                // cached.
                val mAdsEnable = AdsSettings.getInstance().isAdsEnabled()
                if (!ContextUtils.isRestricted(context)) {
                    if (mAdsEnable) {
                        result = Constants.AD_KEY_AWS
                        val cunList: MutableMap<String?, String?> =
                            ListUtils.loadKeyMap(context, Constants.getStoreName(), Constants.SERVER_KEY_AWS)
                        if (!cunList.isEmpty()) {
                            // A null picked value makes this String cast throw, while an empty map
                            // leaves the constant in place.
                            result = MapHelper.getLastValue(cunList, "<get-values>(...)") as String
                        }
                    } else {
                        result = Constants.AD_KEY_AWS2
                        val cunList2 = ListUtils.loadKeyMap(
                            context, Constants.getStoreName(),
                            Constants.SERVER_KEY_AWS2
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
                // Here too the ads setting only chooses between the IWT and IWT2 pairs, so turning
                // ads off still yields an ID rather than an empty string.
                val mAdsEnable = AdsSettings.getInstance().isAdsEnabled()
                if (!ContextUtils.isRestricted(context)) {
                    if (mAdsEnable) {
                        result = Constants.AD_KEY_IWT

                        val cunList = ListUtils.loadKeyMap(
                            context, Constants.getStoreName(),
                            Constants.SERVER_KEY_IWT
                        )
                        if (!cunList.isEmpty()) {
                            result = MapHelper.getLastValue(cunList, "<get-values>(...)") as String
                        }
                    } else {
                        result = Constants.AD_KEY_IWT2

                        val cunList2 = ListUtils.loadKeyMap(
                            context, Constants.getStoreName(),
                            Constants.SERVER_KEY_IWT2
                        )
                        if (!cunList2.isEmpty()) {
                            result = MapHelper.getLastValue(cunList2, "<get-values>(...)") as String
                        }
                    }
                }
                result
            }
        }

    override val label: String
        get() = when (mode) {
            0 -> StringCodec.decode("", "")
            else -> StringCodec.decode("", "")
        }

    companion object {
        @Synchronized
        fun getInstance(): PrimaryUsIdProvider {
            if (Instance == null) {
                Instance =
                    PrimaryUsIdProvider(0)
            }
            return Instance!!
        }

        /**
         * Because this field is public and mutable, code that assigns it changes what getInstance
         * returns.
         */
        @JvmField var Instance: PrimaryUsIdProvider? = null
        val defaultInstance = PrimaryUsIdProvider(1)
    }
}
