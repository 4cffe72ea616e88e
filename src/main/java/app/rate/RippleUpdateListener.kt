/*
 * Feeds a float animator's current value into a StarRippleView on each frame. mode selects the
 * field that receives it: modes 0 and 2 write e, and mode 1 and every other value write f. Each
 * branch then invalidates the view and passes the animator to a.
 */
package app.rate

import android.animation.ValueAnimator
import com.android.ratelib.StarRippleView

class RippleUpdateListener(
    val rippleView: StarRippleView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val view = rippleView
        // Any mode other than 0, 1 or 2 falls to else and behaves like mode 1.
        when (mode) {
            0 -> {
                val k = StarRippleView.Companion.k
                val animatedValue = animator.animatedValue
                // The cast throws ClassCastException if the animator produces non-Float values,
                // for example one built with ofInt.
                view.e = animatedValue as Float
                view.invalidate()
                view.a(animator)
            }
            1 -> {
                val k = StarRippleView.Companion.k
                val animatedValue = animator.animatedValue
                view.f = animatedValue as Float
                view.invalidate()
                view.a(animator)
            }
            2 -> {
                val k = StarRippleView.Companion.k
                val animatedValue = animator.animatedValue
                view.e = animatedValue as Float
                view.invalidate()
                view.a(animator)
            }
            else -> {
                val k = StarRippleView.Companion.k
                val animatedValue = animator.animatedValue
                view.f = animatedValue as Float
                view.invalidate()
                view.a(animator)
            }
        }
    }
}
