/*
 * A continuation frame for a suspended emit on owner. When resumed, it stores the result, sets the
 * sign bit of labelBits, and calls owner.emit again with a null value and itself as the
 * continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final kotlinx.coroutines.flow.FlowCollector owner;

    public EmitContinuation(kotlinx.coroutines.flow.FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
