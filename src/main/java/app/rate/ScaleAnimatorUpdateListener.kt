/*
 * Drives one of four particle views of the dialog from a scaling animator: kinds 0 to 2 pick
 * particle1 to particle3, and any other kind picks particle4. On each frame the chosen particle is
 * made visible and scaled evenly to the animated value. The next animator in the chain starts once
 * this one has grown or run far enough. Every frame ends by handing the animator to
 * pauseAndHideParticles.
 */
package app.rate

import android.animation.ValueAnimator
import android.view.View

class ScaleAnimatorUpdateListener(val dialog: RippleDialog, val mainAnimator: ValueAnimator, val nextAnimator: ValueAnimator, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // Visibility is written only when it differs from VISIBLE. A null particle skips
                // this step and the scaling below without failing.
                dialog.particle1.let {
                    if (it != null) {
                        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                    }
                }
                // The animator must produce Float values; any other type makes this cast throw.
                val scale = animator.animatedValue as Float
                dialog.particle1?.let {
                    it.scaleX = scale
                }
                dialog.particle1?.let {
                    it.scaleY = scale
                }
                // The next animator starts at whichever comes first: scale above 1.35, or
                // mainAnimator past 350 ms of play time. For example, a scale of 1.2 at 400 ms
                // still triggers it. The time comes from mainAnimator, not from the animator
                // passed in.
                if (scale > 1.35f || mainAnimator.currentPlayTime > 350L) {
                    // The isStarted check stops later frames from restarting an animator that is
                    // already running.
                    if (!nextAnimator.isStarted) {
                        nextAnimator.start()
                    }
                }
                // This runs on every frame, including those before the threshold is reached.
                dialog.pauseAndHideParticles(animator)
                return
            }
            1 -> {
                dialog.particle2.let {
                    if (it != null) {
                        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                    }
                }
                val scale = animator.animatedValue as Float
                dialog.particle2?.let {
                    it.scaleX = scale
                }
                dialog.particle2?.let {
                    it.scaleY = scale
                }
                if (scale > 1.35f || mainAnimator.currentPlayTime > 350L) {
                    if (!nextAnimator.isStarted) {
                        nextAnimator.start()
                    }
                }
                dialog.pauseAndHideParticles(animator)
                return
            }
            2 -> {
                dialog.particle3.let {
                    if (it != null) {
                        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                    }
                }
                val scale = animator.animatedValue as Float
                dialog.particle3?.let {
                    it.scaleX = scale
                }
                dialog.particle3?.let {
                    it.scaleY = scale
                }
                if (scale > 1.35f || mainAnimator.currentPlayTime > 350L) {
                    if (!nextAnimator.isStarted) {
                        nextAnimator.start()
                    }
                }
                dialog.pauseAndHideParticles(animator)
                return
            }
            else -> {
                dialog.particle4.let {
                    if (it != null) {
                        if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
                    }
                }
                val scale = animator.animatedValue as Float
                dialog.particle4?.let {
                    it.scaleX = scale
                }
                dialog.particle4?.let {
                    it.scaleY = scale
                }
                if (scale > 1.35f || mainAnimator.currentPlayTime > 350L) {
                    if (!nextAnimator.isStarted) {
                        nextAnimator.start()
                    }
                }
                dialog.pauseAndHideParticles(animator)
                return
            }
        }
    }
}
