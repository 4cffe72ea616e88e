/*
 * Base overlay view that inflates a given layout into itself and keeps its Lottie view, looked up
 * by the id lottie. Subclasses choose which animation plays, and stopAndHide cancels the animation
 * and hides the view.
 */
package loading

import melbenex.photosrecovery.allrecovery.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

abstract class LottieOverlayLayout(context: Context, layoutId: Int) : ConstraintLayout(context) {
    /**
     * Stays null if the layout has no lottie view, and every later call uses a safe call, so those
     * calls do nothing in that case.
     */
    var lottieLV: LottieAnimationView? = null

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        lottieLV = findViewById(R.id.lottie)
        // Draws the whole overlay through a software layer instead of hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    abstract fun playIdleAnimation()
    abstract fun playActiveAnimation()

    fun stopAndHide() {
        lottieLV?.cancelAnimation()
        lottieLV?.visibility = View.GONE
    }
}
