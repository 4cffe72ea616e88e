package app.ripple

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View

class RippleColorListener(
    val owner: RippleEffect,
    val evaluator: ArgbEvaluator,
    val view: View,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                if (owner.state == 1) {
                    owner.progress = (animation.animatedValue as? Float ?: 0.0f).apply {
                        owner.currentColor =
                            evaluator.evaluate(this, 0, owner.highlightColor) as? Int
                                ?: Color.TRANSPARENT
                        view.invalidate()
                    }
                }
            }

            else -> {
                if (owner.state == 1) {
                    owner.progress = (animation.animatedValue as? Float ?: 1.0f).apply {
                        owner.currentColor =
                            evaluator.evaluate(this, 0, owner.baseColor) as? Int
                                ?: Color.TRANSPARENT
                        view.invalidate()
                    }
                }
            }
        }
    }
}
