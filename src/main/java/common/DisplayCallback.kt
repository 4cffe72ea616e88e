package common

/** Told how a full screen item is shown. */
interface DisplayCallback {
    fun onLoad()

    fun onDisplayed()

    fun onShowFailed()

    fun onDismissed()
}
