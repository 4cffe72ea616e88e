/*
 * Holds the saved state of a suspended awaitFirst call. On resumption it keeps the resumed value
 * in result, flags the label and re-enters awaitFirst, passing itself so the saved fields carry
 * the call's progress.
 */
package flow

import continuation.BaseContinuation
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ValueCollectContinuation(completion: Continuation<Any?>) : BaseContinuation(completion) {
    var result: Any? = null
    var label: Int = 0
    var ref: Ref.ObjectRef<Any?>? = null
    var owner: ValueCollector? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Marks the call as resumed before re-entering the suspending function.
        label = label or Integer.MIN_VALUE
        return awaitFirst(null, this)
    }
}
