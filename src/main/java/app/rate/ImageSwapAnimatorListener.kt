package app.rate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.AppCompatImageView

class ImageSwapAnimatorListener(val imageView: AppCompatImageView?, val newImageResId: Int, val dialog: RippleDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The image is swapped only when the animation ends. The fade-in is then started, or skipped
        // when fadeInAnimator is null.
        imageView?.setImageResource(newImageResId)
        dialog.fadeInAnimator?.start()
    }
}
