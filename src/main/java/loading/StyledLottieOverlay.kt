/*
 * Overlay that chooses its layout and animations from a style index. The Activity constructor
 * picks the b layout for style 3 and the loader layout for every other style. playIdleAnimation
 * loads a page animation and playActiveAnimation loads a loader animation for the style, and both
 * loop it forever.
 */
package loading

import melbenex.photosrecovery.allrecovery.R
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context

class StyledLottieOverlay(context: Context, layoutId: Int, val styleIndex: Int) :
    LottieOverlayLayout(context, layoutId) {

    /**
     * secondary constructor
     */
    constructor(activity: Activity, styleIndex: Int) :
            this(activity, if (styleIndex == 3) R.layout.view_lottie_overlay_b else R.layout.view_lottie_overlay_loader, styleIndex)

    override fun playIdleAnimation() {
        when (styleIndex) {
            0 -> lottieLV?.setAnimation(R.raw.loading_page_a)
            1 -> lottieLV?.setAnimation(R.raw.loading_page_b)
            2 -> lottieLV?.setAnimation(R.raw.loading_page_c)
            3 -> lottieLV?.setAnimation(R.raw.loading_page_d)
            4 -> lottieLV?.setAnimation(R.raw.loading_page_e)
            // Style 5 reuses the style 0 animation, and any index outside 0 to 5, negatives
            // included, falls back to the f animation.
            5 -> lottieLV?.setAnimation(R.raw.loading_page_a)
            else -> lottieLV?.setAnimation(R.raw.loading_page_f)
        }
        lottieLV?.repeatCount = ValueAnimator.INFINITE
        lottieLV?.playAnimation()
    }

    override fun playActiveAnimation() {
        when (styleIndex) {
            0 -> lottieLV?.setAnimation(R.raw.loading_loader_a)
            1 -> lottieLV?.setAnimation(R.raw.loading_loader_b)
            2 -> lottieLV?.setAnimation(R.raw.loading_loader_c)
            3 -> lottieLV?.setAnimation(R.raw.loading_loader_d)
            4 -> lottieLV?.setAnimation(R.raw.loading_loader_e)
            // This uses the same mapping as the idle animation, so style 5 repeats style 0 and any
            // other index gets f.
            5 -> lottieLV?.setAnimation(R.raw.loading_loader_a)
            else -> lottieLV?.setAnimation(R.raw.loading_loader_f)
        }
        lottieLV?.repeatCount = ValueAnimator.INFINITE
        lottieLV?.playAnimation()
    }
}
