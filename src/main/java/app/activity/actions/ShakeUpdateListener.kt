package app.activity.actions

import android.animation.ValueAnimator
import android.view.View

/** Moves the view sideways by the animator's value: the shake of a wrong PIN or answer. */
class ShakeUpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.translationX = animation.animatedValue as Float
    }
}
