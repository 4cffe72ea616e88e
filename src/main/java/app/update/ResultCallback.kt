/*
 * A one-shot future backed by a latch: set, setException and cancel all go through the
 * synchronized complete, only the first of them takes effect and returns true, and get blocks
 * until then.
 */
package app.update

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** A future the producer completes once, with a value or a failure. */
class ResultCallback : Future<Any?> {
    private val done = CountDownLatch(1)
    @Volatile private var value: Any? = null
    @Volatile private var error: Throwable? = null
    @Volatile private var cancelled = false

    fun set(result: Any?): Boolean = complete { value = result }

    fun setException(e: Throwable): Boolean = complete { error = e }

    @Synchronized
    private fun complete(action: () -> Unit): Boolean {
        // A count of 0 means already completed, so later calls leave the result untouched and
        // return false.
        if (done.count == 0L) return false
        action()
        done.countDown()
        return true
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val changed = complete { cancelled = true }
        return changed
    }

    override fun isCancelled(): Boolean = cancelled

    override fun isDone(): Boolean = done.count == 0L

    override fun get(): Any? {
        done.await()
        return result()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return result()
    }

    private fun result(): Any? {
        // Cancellation is checked before the error, then a stored failure comes back wrapped in
        // ExecutionException.
        if (cancelled) throw java.util.concurrent.CancellationException()
        error?.let { throw ExecutionException(it) }
        return value
    }
}
