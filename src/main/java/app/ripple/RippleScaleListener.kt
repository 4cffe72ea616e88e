/*
 * Applies the animated scale to the owner and to the view's X and Y scale on each frame, but only
 * while the owner's state is 0 or 1. Kind 0 is the press animator and falls back to minScale if
 * the value isn't a Float; other kinds fall back to 1.
 */
package app.ripple

import android.animation.ValueAnimator
import android.view.View

class RippleScaleListener(
    val owner: RippleEffect,
    val view: View,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                if (owner.state == 0 || owner.state == 1) {
                    owner.scale = animation.animatedValue as? Float ?: owner.minScale
                    view.scaleX = owner.scale
                    view.scaleY = owner.scale
                }
            }
            else -> {
                if (owner.state == 0 || owner.state == 1) {
                    owner.scale = animation.animatedValue as? Float ?: 1.0f
                    view.scaleX = owner.scale
                    view.scaleY = owner.scale
                }
            }
        }
    }
}
