/*
 * Holds recording sessions, a thread-safe observer set, a state value and the last dispatched
 * event.
 */
package recording

import app.storage.SessionHandle
import java.util.concurrent.CopyOnWriteArraySet
import observers.SessionObserver

/** Runs recording sessions and tells observers of them. */
class RecordingEngine {
    @JvmField val sessions = ArrayList<SessionHandle>()
    @JvmField val observers = CopyOnWriteArraySet<SessionObserver>()
    @JvmField var state = 0
    @JvmField var lastCode = 0
    @JvmField var lastValue = 0L

    /**
     * Only stores code and value, and each call overwrites the previous pair. Observers are not
     * notified here.
     */
    fun dispatch(code: Int, value: Long) {
        lastCode = code
        lastValue = value
    }
}
