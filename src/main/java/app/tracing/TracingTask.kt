package app.tracing

import androidx.lifecycle.MutableLiveData
import androidx.tracing.Trace
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs a block once, in a trace section named by its label and one at a time under the lock; posts the outcome. */
class TracingTask(
    private val lock: Mutex,
    private val tracer: AnalyticsHub,
    private val label: String,
    private val block: Function0<*>,
    private val state: MutableLiveData<Any>
) : Runnable {
    override fun run() {
        Trace.beginSection(label)
        try {
            runBlocking { lock.withLock { block() } }
            state.postValue(AnalyticsHub.SUCCESS)
        } catch (t: Throwable) {
            state.postValue(t)
        } finally {
            Trace.endSection()
        }
    }
}
