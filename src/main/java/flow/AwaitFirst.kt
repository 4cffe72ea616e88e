package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The first value of the flow, or COROUTINE_SUSPENDED until it comes.
fun awaitFirst(flow: Flow<Any?>?, continuation: Continuation<Any?>): Any? {
    val block: suspend () -> Any? = { flow!!.first() }
    return block.startCoroutineUninterceptedOrReturn(continuation)
}

// The first value of the flow that matches the predicate, or COROUTINE_SUSPENDED until it comes.
fun awaitFirstWith(
    flow: Flow<Any?>?,
    predicate: (suspend (Any?) -> Boolean)?,
    continuation: Continuation<Any?>
): Any? {
    val block: suspend () -> Any? = { flow!!.first { predicate!!(it) } }
    return block.startCoroutineUninterceptedOrReturn(continuation)
}
