/*
 * Supplies the ad unit id and log tag for the loading-screen native ad, and styles that ad's
 * layout. getAdUnitId checks the ad-free state first and returns an empty id when it holds.
 * Otherwise, with the floor flag on, it reads the floor loading key's server values, and with it
 * off the default loading key's values, using the matching Constants id when the loaded list is
 * empty. Loading and full-screen display are delegated to NativeAdLoader through showAdLoading and
 * show, and the single instance is created eagerly in the companion object.
 */
package app.billing.holder

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.adconfig.Constants
import app.ads.NativeAdLoader
import util.ContextUtils
import app.helpers.FloorConfig
import app.lazyvalues.TagSupplier
import app.util.ListUtils
import app.maps.MapValues
import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity
import melbenex.photosrecovery.allrecovery.R

class LoadingAdUserIdProvider private constructor() : NativeAdLoader(), UserIdSource {

    companion object {

        val instance = LoadingAdUserIdProvider()

        val userIdLazy: Lazy<Any?> = lazy(TagSupplier(27))

        /**
         * Recolours the layout background and swaps the drawables on the icon, call-to-action and
         * container views. Each findViewById result is nullable, so a layout that lacks one of
         * these ids simply skips that step.
         */
        fun OpenAdLoadingActivity.applyStyle(openAdLayout: ViewGroup) {
            if (this.resources == null) return
            openAdLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.ad_loading_bg))
            val img: AppCompatImageView? = openAdLayout.findViewById(R.id.ad_icon)
            img?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gradient_bg))

            val ll: LinearLayout? = openAdLayout.findViewById(R.id.btn_ads_call_to_action)
            ll?.background = ContextCompat.getDrawable(this, R.drawable.btn_ump_yellow)

            val tv: AppCompatImageView? = openAdLayout.findViewById(R.id.cl_ad_container)
            tv?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_loading_ad))
        }
    }

    /**
     * userIdLazy runs its TagSupplier only on the first read and reuses the result afterwards; the
     * String cast is applied on every call.
     */
    override fun getLogTag(): String =
        userIdLazy.value as String

    override fun getAdUnitId(context: Context): String {
        val isFloor = FloorConfig.getInstance().isEnabled()
        return when {
            // This branch comes first, so an ad-free context gets an empty id even when floor mode
            // is enabled.
            ContextUtils.isAdFree(context) -> ""
            isFloor -> {
                val uC = Constants.floorIdLoading
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.floorKeyLoading)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uC
            }
            else -> {
                val uD = Constants.defaultIdLoading
                val keys = ListUtils.loadServerValues(context, Constants.configName(), Constants.defaultKeyLoading)
                if (!keys.isEmpty()) MapValues.pick(keys, "<get-values>(...)") as String else uD
            }
        }
    }

    fun showAdLoading(activity: OpenAdLoadingActivity) {

        super.load(activity)
    }

    // Shows the ad over the whole page.
    fun show(activity: Activity): Boolean =
        show(activity, activity.findViewById<ViewGroup>(android.R.id.content)!!, R.layout.full_screen_native_view_interstitial_ad)
}
