/*
 * Provides native ad placements, one per suffix through forKey, built on LayoutSheetBase with
 * variant 1 and the native_ad_keyed_banner layout. The ad unit is the last value of a stored map
 * chosen by the alt-mode setting, with a constant fallback, and is empty when ads are disabled.
 * showFragmentAd and showAd pick a light or dark background by whether billing is enabled and hand
 * off to the base display methods. Those methods then call the overridden styleAdViews to color
 * the headline, body and action button.
 */
package ads

import melbenex.photosrecovery.allrecovery.R
import ads2.AdsSettings
import ads2.AppHelper
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.utils.DebugLog
import constants.Constants
import app.util.ListUtils
import text.StringDecoder
import util.ContextUtils

class KeyedBannerAd(val adSuffix: String) : LayoutSheetBase(1) {

    /**
     * Unlike the base version, both branches restyle the action button, and both clear its state
     * list animator and elevation; a missing view throws from !! and is caught, leaving styles
     * unchanged.
     */
    override fun styleAdViews(act: Activity, adLayout: ViewGroup, isNight: Boolean) {
        try {
            val tvTitle = adLayout.findViewById<TextView>(R.id.ad_headline)!!
            val tvPrice = adLayout.findViewById<TextView>(R.id.ad_body)!!
            val tvAction = adLayout.findViewById<TextView>(R.id.ad_call_to_action)!!
            if (isNight) {
                tvTitle.setTextColor(act.getResources().getColor(R.color.ad_title_dark))
                tvAction.setBackground(act.getResources().getDrawable(R.drawable.bg_ad_action_keyed_alt))
                tvAction.setTextColor(act.getResources().getColor(R.color.ad_price_light))
                tvPrice.setTextColor(act.getResources().getColor(R.color.ad_price_keyed))
            } else {
                tvTitle.setTextColor(act.getResources().getColor(R.color.ad_title_light))
                tvAction.setBackground(act.getResources().getDrawable(R.drawable.bg_ad_action_keyed))
                tvAction.setTextColor(act.getResources().getColor(R.color.lang_banner_bg))
                tvPrice.setTextColor(act.getResources().getColor(R.color.ad_price_dark))
            }
            tvAction.setStateListAnimator(null)
            tvAction.setElevation(0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both colors passed are the same resource, so the background stays the same whichever theme
     * the dark marker reports; only the text styling follows the marker.
     */
    fun showFragmentAd(act: Activity, rl: ViewGroup) {
        if (AppHelper.isBillingEnabled()) {
            super.showAdInto(act as FragmentActivity, rl, R.color.ad_bg_light, R.color.ad_bg_light)
        } else {
            super.showAdInto(act as FragmentActivity, rl, R.color.ad_bg_dark, R.color.ad_bg_dark)
        }
    }

    fun showAd(act: Activity, rl: ViewGroup) {
        if (AppHelper.isBillingEnabled()) {
            super.showAdOnActivity(act, rl, R.color.ad_bg_light, R.color.ad_bg_light)
        } else {
            super.showAdOnActivity(act, rl, R.color.ad_bg_dark, R.color.ad_bg_dark)
        }
    }

    /**
     * Example: with ads enabled, alt mode on and an empty keyR map, the id is Constants.keyM0;
     * with entries, the last value is cast to String and used. With ads disabled, the id stays
     * empty in either mode.
     */
    override fun getAdUnitId(context: Context): String {
        val useAlt = AdsSettings.current().isAltMode
        val disabled = ContextUtils.isAdsDisabled(context)
        var id = ""
        if (!disabled) {
            if (useAlt) {
                val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyR)
                id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyM0
            } else {
                val map = ListUtils.loadMap(context, Constants.sharedPrefName(), Constants.keyQ)
                id = if (map.isNotEmpty()) map.values.last() as String else Constants.keyL0
            }
        }
        DebugLog.logResult(getLogTag(), id, useAlt)
        return id
    }

    /**
     * Appending adSuffix gives each keyed instance its own log tag.
     */
    override fun getLogTag(): String = StringDecoder.decode("", "") + adSuffix

    /**
     * False only when adSuffix equals the decoded string.
     */
    override fun isReady(): Boolean = StringDecoder.decode("", "") != adSuffix

    override fun getLargeLayoutId(): Int = R.layout.native_ad_keyed_banner

    companion object {
        /**
         * Holds the instances created by forKey, keyed by suffix.
         */
        @JvmField
        @Volatile
        var sMethodClass = HashMap<String, KeyedBannerAd>()

        // One cached instance per suffix
        @JvmStatic
        @Synchronized
        fun forKey(suffix: String): KeyedBannerAd {
            // getOrPut returns the stored instance for a repeated suffix, so callers with the same
            // suffix share its loaded ad and state.
            return sMethodClass.getOrPut(suffix) {
                KeyedBannerAd(suffix)
            }
        }
    }
}
