package lifecycle

/** A receiver that is started once attached. */
interface Sink {
    fun onStart()
}
