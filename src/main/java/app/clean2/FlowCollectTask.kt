package app.clean2

import flowops.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectTask(private val flow: Flow<*>) {

    // Collects the upstream flow, forwarding every value to the given collector
    suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ForwardingCollector(collector, 2))
    }
}
