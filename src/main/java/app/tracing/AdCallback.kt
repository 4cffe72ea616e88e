package app.tracing

import java.util.concurrent.Executors

/** Runs traced operations on one background thread, in the order they come. */
object AdCallback {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun submit(task: Runnable) {
        executor.execute(task)
    }
}
