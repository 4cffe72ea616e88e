package app.sync

import java.util.Date
import java.util.concurrent.Executor

/** Lets one fetch run at a time and keeps the backoff that follows a failed one. */
open class TaskGate(@JvmField val executor: Executor, @JvmField val idSource: Any?) {
    @JvmField
    val metadata = Metadata()
    private var running = false

    fun canStart(): Boolean = !running

    fun setRunning(value: Boolean) {
        running = value
    }

    // inside the backoff: the next request starts it again
    fun retryLater() {
        running = false
    }

    class Metadata {
        @Volatile
        private var backoff = Backoff(Date(0L))

        fun getBackoff(): Backoff = backoff

        fun setBackoff(endTime: Date) {
            backoff = Backoff(endTime)
        }
    }

    class Backoff(@JvmField val endTime: Date)
}
