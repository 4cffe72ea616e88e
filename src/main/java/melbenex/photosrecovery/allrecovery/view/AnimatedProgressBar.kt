package melbenex.photosrecovery.allrecovery.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

// A horizontal progress bar that runs its progress from 0 up; the update listener stops it.
open class AnimatedProgressBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ProgressBar(context, attributeSet, 0, android.R.style.Widget_ProgressBar_Horizontal) {
    private var animator: ValueAnimator? = null

    fun startAnimation(listener: ValueAnimator.AnimatorUpdateListener) {
        stopAnimation()
        val anim = ValueAnimator.ofInt(0, max)
        anim.duration = 1000L
        anim.addUpdateListener { progress = it.animatedValue as Int }
        anim.addUpdateListener(listener)
        animator = anim
        anim.start()
    }

    fun stopAnimation() {
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
    }
}
