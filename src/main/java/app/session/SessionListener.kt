package app.session

/** Told when a session ends, and whether it succeeded. */
interface SessionListener {
    fun onSessionResult(record: Any?, success: Boolean)

    fun onComplete(record: Any?, success: Boolean) = onSessionResult(record, success)
}
