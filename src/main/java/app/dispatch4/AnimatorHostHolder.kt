package app.dispatch4

import android.animation.Animator

/** Keeps the animators its host runs; once one is done the finished ones are let go. */
open class AnimatorHostHolder {
    @JvmField
    val animators = ArrayList<Animator>()

    open fun onAnimationDone() {
        animators.removeAll { !it.isRunning }
    }
}
