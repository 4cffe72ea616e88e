package flowops

import kotlinx.coroutines.flow.FlowCollector

/** Hands every value it collects on to [downstream]. */
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
