package flow

import kotlinx.coroutines.flow.FlowCollector as Collector

class TransformFlow(
    val upstream: Collector<Any?>,
    val transform: suspend (Any?) -> Any?,
    val mode: Int
) : Collector<Any?> {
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
