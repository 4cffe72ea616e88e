package app.view.anim

// Told when an animation starts, ends or is cancelled.
interface AnimatorCallbackHolder {
    fun onStart()

    fun onEnd()

    fun onCancel()
}
