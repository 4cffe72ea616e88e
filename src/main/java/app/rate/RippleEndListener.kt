/*
 * When a ripple animation ends, sets e and f on the StarRippleView to zero and redraws it. It then
 * posts a TaskRunnable with code 8 and both animators 300 ms later.
 */
package app.rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.dispatch2.TaskRunnable
import com.android.ratelib.StarRippleView

class RippleEndListener(
    val rippleView: StarRippleView,
    val pulseAnimator: ValueAnimator,
    val resetAnimator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val f = 0.0f
        val rippleView = rippleView
        rippleView.e = f
        rippleView.f = f
        rippleView.invalidate()
        // The 300 ms delay leaves the view cleared for a moment before the posted task runs.
        rippleView.postDelayed(TaskRunnable(8, pulseAnimator, resetAnimator), 300)
    }
}
