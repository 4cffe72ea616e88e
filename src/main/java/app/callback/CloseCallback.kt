package app.callback

/** Told when the reminder option dialog is closed. */
interface CloseCallback {
    fun close()
}
