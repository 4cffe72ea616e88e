package app.session

import app.extras.LaunchExtras

/** Runs sessions by id and tells its listeners when each ends. */
class SessionManager {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<SessionListener>()

    private val sessions = HashMap<String, SessionRef>()

    fun findSession(id: String): SessionRef? = synchronized(lock) { sessions[id] }

    fun removeSession(id: String): SessionRef? = synchronized(lock) { sessions.remove(id) }

    /** Starts the event's session unless one with its id runs; false when it already runs. */
    fun start(event: ListenerEvent, extras: LaunchExtras?): Boolean {
        synchronized(lock) {
            if (sessions.containsKey(event.id)) return false
            sessions[event.id] = SessionRef(event)
        }
        return true
    }
}
