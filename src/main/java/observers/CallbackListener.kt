package observers

/** Told by [app.listeners.CallbackBroadcaster]. */
interface CallbackListener {
    fun broadcast()
}
