package app.view.anim

import com.airbnb.lottie.LottieAnimationView

// Holds the Lottie view an animation drives.
interface AnimatorHolder {
    val animator: LottieAnimationView
}
