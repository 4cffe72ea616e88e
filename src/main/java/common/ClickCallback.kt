package common

/** Told of a click. */
interface ClickCallback {
    fun onClick()

    fun onAction()
}
