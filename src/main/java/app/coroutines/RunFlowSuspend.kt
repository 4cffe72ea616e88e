package app.coroutines

import app.util.ListUtils

// applies FlowValueBlock to the store as a preferences edit
class RunFlowSuspend(
    private val store: m0.i_2,
    private val request: u0.f_2,
    private val value: Any?,
    private val fallback: ListUtils
) {
    suspend fun invoke() {
        val block = FlowValueBlock(request, value, fallback)
        store.a(u0.i_2(block, null))
    }
}
