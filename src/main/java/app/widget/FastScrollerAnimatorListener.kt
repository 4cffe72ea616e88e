/*
 * Animator listener that acts only on cancellation: it starts a 100 ms scale animation on the
 * view, on the X axis when kind is 0 and on the Y axis otherwise.
 */
package app.widget

import android.animation.Animator
import android.view.View

class FastScrollerAnimatorListener(
    private val view: View,
    private val scale: Float,
    private val kind: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) =
        when (kind) {
            0 -> view.animate().scaleX(scale).setDuration(100)
            else -> view.animate().scaleY(scale).setDuration(100)
        }.let { Unit }
}
