package app.rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.AppCompatImageView

class ImageSwapAnimatorListener(val imageView: AppCompatImageView, val newImageResId: Int, val dialog: RippleDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The image is swapped only when the animation ends. The pulse is then started, or skipped
        // when pulseAnimator is null.
        imageView.setImageResource(newImageResId)
        dialog.pulseAnimator?.start()
    }
}
