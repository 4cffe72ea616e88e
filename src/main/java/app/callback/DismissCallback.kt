package app.callback

/** Told when a rating dialog goes away. */
interface DismissCallback {
    fun onDismiss()
}
