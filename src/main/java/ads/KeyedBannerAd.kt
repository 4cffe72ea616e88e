package ads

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

    override fun styleAdViews(act: Activity, adLayout: ViewGroup, isNight: Boolean) {
        try {
            val tvTitle = adLayout.findViewById<TextView>(2131361896)!!
            val tvPrice = adLayout.findViewById<TextView>(2131361882)!!
            val tvAction = adLayout.findViewById<TextView>(2131361869)!!
            if (isNight) {
                tvTitle.setTextColor(act.getResources().getColor(2131099950))
                tvAction.setBackground(act.getResources().getDrawable(2131230968))
                tvAction.setTextColor(act.getResources().getColor(2131100011))
                tvPrice.setTextColor(act.getResources().getColor(2131100010))
            } else {
                tvTitle.setTextColor(act.getResources().getColor(2131099810))
                tvAction.setBackground(act.getResources().getDrawable(2131230941))
                tvAction.setTextColor(act.getResources().getColor(2131099955))
                tvPrice.setTextColor(act.getResources().getColor(2131100029))
            }
            tvAction.setStateListAnimator(null)
            tvAction.setElevation(0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showFragmentAd(act: Activity, rl: ViewGroup) {
        if (AppHelper.isBillingEnabled()) {
            super.showAdInto(act as FragmentActivity, rl, 2131099879, 2131099879)
        } else {
            super.showAdInto(act as FragmentActivity, rl, 2131099888, 2131099888)
        }
    }

    fun showAd(act: Activity, rl: ViewGroup) {
        if (AppHelper.isBillingEnabled()) {
            super.showAdOnActivity(act, rl, 2131099879, 2131099879)
        } else {
            super.showAdOnActivity(act, rl, 2131099888, 2131099888)
        }
    }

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

    override fun getLogTag(): String = StringDecoder.decode("", "") + adSuffix

    override fun isReady(): Boolean = StringDecoder.decode("", "") != adSuffix

    override fun getLargeLayoutId(): Int = 2131558502

    companion object {
        @JvmField
        @Volatile
        var sMethodClass = HashMap<String, KeyedBannerAd>()

        // One cached instance per suffix
        @JvmStatic
        @Synchronized
        fun forKey(suffix: String): KeyedBannerAd {
            return sMethodClass.getOrPut(suffix) {
                KeyedBannerAd(suffix)
            }
        }
    }
}
