/*
 * A continuation frame for a suspended collect call on owner. When resumed, it stores the result,
 * sets the sign bit of labelBits, and calls owner.collect again with a null collector and itself
 * as the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public kotlinx.coroutines.flow.Flow current;
    public kotlinx.coroutines.flow.Flow collector;
    public Object result;
    public int labelBits;
    public final kotlinx.coroutines.flow.Flow owner;

    public CollectContinuation(kotlinx.coroutines.flow.Flow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 and leaves the lower bits untouched.
        labelBits |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
