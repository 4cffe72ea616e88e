/*
 * Wraps a collector and runs transform on each emitted value. Mode 0 forwards the transformed
 * result downstream, and any other mode forwards the original value after transform returns.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector

class TransformFlow(
    val upstream: FlowCollector<Any?>,
    val transform: suspend (Any?) -> Any?,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val mapped = transform(value)
                upstream.emit(mapped)
            }
            else -> {
                transform(value)
                upstream.emit(value)
            }
        }
    }
}
