/*
 * Supplies a native ad setup for a finish screen on top of BaseAdDisplay. It picks the ad unit id
 * from a stored server map, with a fixed default as fallback. It picks layouts and a media aspect
 * from AdsSettings.useSimpleLayout, and recolors the title, body and call-to-action views when the
 * large layout is shown. getAdUnitId returns an empty id when ContextUtils.shouldSkipAds says so.
 * The userId given to the constructor serves both as the log tag and as the first argument of the
 * state log.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ads2.AdsSettings
import app.callback.ViewUtils
import app.utils.DebugLog
import config.Constants
import melbenex.photosrecovery.allrecovery.R
import loading.StyledLottieOverlay
import loading.LottieOverlayLayout
import melbenex.photosrecovery.allrecovery.activity.EnhanceFinishActivity
import prefs.ListUtils
import util.ContextUtils
import ads2.AppHelper

class EnhanceFinishAdProvider(@JvmField val userId: String) : BaseAdDisplay(1) {

    companion object {
        /**
         * Shared instance slot; nothing in this class assigns it, so callers set and read it.
         */
        @JvmField
        var instance: EnhanceFinishAdProvider? = null
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * The simple layout gives aspect 2 and the other layout gives 1. The setting is read each time
     * this runs, so a changed setting takes effect only on the next call.
     */
    override fun applyMediaAspect() {
        mediaAspect = if (!AdsSettings.useSimpleLayout()) {
            1
        } else {
            2
        }
    }

    /**
     * Only large layouts are restyled; small ones keep their layout colors. A missing view id
     * throws NullPointerException from !!, which passes through, because the catch handles only
     * Resources.NotFoundException from color or drawable lookups.
     */
    override fun styleAdViews(activity: Activity, view: ViewGroup, isLarge: Boolean) {
        if (isLarge) {
            try {
                val textView = view.findViewById<TextView>(R.id.tv_title)!!
                val bodyView = view.findViewById<TextView>(R.id.tv_body)!!
                textView.setTextColor(activity.resources.getColor(R.color.white))
                bodyView.setTextColor(activity.resources.getColor(R.color.id_0xff379a07))
                val callToActionView = view.findViewById<TextView>(R.id.cta)!!
                callToActionView.background = activity.resources.getDrawable(R.drawable.custom_btn)
                callToActionView.setTextColor(activity.resources.getColor(R.color.id_0xff249df5))
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun getAdUnitId(context: Context): String {
        val isPremium = AppHelper.isBillingEnabled()
        val appKey = Constants.appKey
        val unitId: String
        // When ads are skipped the id is empty and the server map is never read.
        if (ContextUtils.shouldSkipAds(context)) {
            unitId = ""
        } else {
            val ids = ListUtils.loadMap(
                context,
                Constants.getConfigName(),
                Constants.finishServerKey
            )
            // The last value in the map's iteration order wins, so with entries a→X then b→Y the
            // id is Y. The cast throws if that value is not a String.
            unitId = if (ids.isNotEmpty()) {
                ids.values.last() as String
            } else {
                Constants.finishDefaultId
            }
        }
        DebugLog.logAdUnitState(userId, unitId, isPremium)
        return unitId
    }

    override fun getLogTag(): String = userId
    override fun getSmallLayoutId(): Int = R.layout.custom_finish_layout
    override fun getLargeLayoutId(): Int = R.layout.custom_small_native_ad_layout

    override fun createAdView(fragmentActivity: FragmentActivity): LottieOverlayLayout {
        // With the simple layout the overlay gets only the argument 0. Otherwise it gets the
        // finish native layout, with 2 when the host is EnhanceFinishActivity and 6 for any other
        // host.
        val isEnhanceFinish = fragmentActivity is EnhanceFinishActivity
        return if (AdsSettings.useSimpleLayout()) {
            StyledLottieOverlay(fragmentActivity, 0)
        } else {
            if (isEnhanceFinish) {
                StyledLottieOverlay(
                    fragmentActivity,
                    R.layout.custom_finish_native_ad_layout,
                    2
                )
            } else {
                StyledLottieOverlay(
                    fragmentActivity,
                    R.layout.custom_finish_native_ad_layout,
                    6
                )
            }
        }
    }
}
