package observers

/** Told when a session starts. */
interface SessionObserver {
    fun onSessionStarted(time: Long, name: String)
}
