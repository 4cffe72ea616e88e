/*
 * Collector whose emit depends on mode. Mode 0 stores the value in an object reference and aborts
 * the collection, mode 1 sets a state reference's current value, and any other mode refreshes a
 * subscription unless its state is closed.
 */
package flow

import app.flow.AbortFlowException
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import state.StateRef
import state.StateValue
import app.subscription.ClosedMarker
import app.subscription.Subscription

class ValueCollector(val target: Any?, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Each branch casts target to the type its mode expects, so a target that does not
                // match the mode throws ClassCastException.
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                // Stops the collection once the value is stored.
                throw AbortFlowException(this)
            }
            1 -> {
                val ref = target as StateRef
                val state = value as StateValue
                ref.current.set(state)
            }
            else -> {
                val sub = target as Subscription
                val closed = sub.stateHolder.currentState() is ClosedMarker
                if (!closed) sub.refresh(true)
            }
        }
    }
}
