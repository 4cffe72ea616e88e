/*
 * On each animation frame, moves the owner's shimmer overlay vertically by offset times the
 * animated value, and does nothing while the overlay is null.
 */
package app.billing2

import android.animation.ValueAnimator

class TranslationUpdateListener(
    val owner: BillingBaseActivity,
    val offset: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws ClassCastException unless the animator produces Float values.
        val progress = animation.animatedValue as Float
        owner.shimmerOverlay?.let { view ->
            val translation = offset * progress
            view.translationY = translation
        }
    }
}
