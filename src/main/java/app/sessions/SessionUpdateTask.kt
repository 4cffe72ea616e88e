package app.sessions

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Keeps the id of the session the session service just began. */
class SessionUpdateTask(
    private val sessionId: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        currentSessionId = sessionId
    }

    companion object {
        /** The id of the running session, empty before the first update. */
        @JvmStatic
        @Volatile
        var currentSessionId: String = ""
    }
}
