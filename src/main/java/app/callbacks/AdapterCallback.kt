package app.callbacks

/** Told when the preload of an ad finishes. */
interface AdapterCallback {
    fun onPreloaded(success: Boolean)
}
