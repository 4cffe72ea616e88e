package ads

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import loading.LottieOverlayLayout
import loading.StyledLottieOverlay
import melbenex.photosrecovery.allrecovery.R

/** One native ad placement per screen key: the screen shows it on resume, its load callback shows it once loaded. */
class SessionPlacement(@JvmField val key: String) : BaseAdDisplay(0) {

    companion object {
        private val placements = HashMap<String, SessionPlacement>()

        @JvmStatic
        fun getOrCreate(key: String): SessionPlacement = synchronized(placements) {
            placements.getOrPut(key) { SessionPlacement(key) }
        }
    }

    override fun isReady(): Boolean = true

    override fun getLogTag(): String = key

    override fun getSmallLayoutId(): Int = R.layout.custom_small_native_ad_layout

    override fun getLargeLayoutId(): Int = R.layout.native_ad_default

    override fun createAdView(act: FragmentActivity): LottieOverlayLayout = StyledLottieOverlay(act, 0)

    /** Shows the ad if loaded, else a loading overlay while it loads. */
    fun showInActivityIfAllowed(act: FragmentActivity?, container: ViewGroup) {
        if (act != null) show(act, container, R.color.common_background, R.color.common_background_dark)
    }

    /** Shows the ad that has just loaded. */
    fun showInActivityDefault(act: Activity, container: ViewGroup) {
        showAdOnActivity(act, container, R.color.common_background, R.color.common_background_dark)
    }

    fun show(act: FragmentActivity, container: ViewGroup, normalColor: Int, nightColor: Int) {
        showAdInto(act, container, normalColor, nightColor)
    }

    fun release(act: Activity) {
        destroyAd(act)
    }
}
