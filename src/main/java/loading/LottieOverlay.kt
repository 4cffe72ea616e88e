package loading

import android.app.Activity
import melbenex.photosrecovery.allrecovery.R

/** Loading animation shown in a banner slot until the ad arrives; withHint adds the hint text. */
class LottieOverlay(activity: Activity, val withHint: Boolean) : LottieOverlayLayout(
    activity,
    if (withHint) R.layout.layout_native_lottie_with_tvhint else R.layout.view_lottie_overlay_loader
) {
    override fun playIdleAnimation() {
        lottieLV?.setAnimation(R.raw.loading_page_a)
        lottieLV?.playAnimation()
    }

    override fun playActiveAnimation() {
        lottieLV?.setAnimation(R.raw.loading_loader_a)
        lottieLV?.playAnimation()
    }
}
