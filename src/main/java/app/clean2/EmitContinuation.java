/*
 * A continuation that, when resumed, records the result, flags label and emits null to its
 * FlowCollector, returning whatever emit returns, which may be the suspension marker.
 */
package app.clean2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation
        extends ContinuationImpl {
    public Object result;

    public int label;
    public final FlowCollector flowCollector;

    public EmitContinuation(
            FlowCollector flowCollector2,
            Continuation continuation
    ) {
        super(continuation);

        flowCollector = flowCollector2;


    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on top of the existing step number.
        label |= Integer.MIN_VALUE;
        // The emitted value is null, so any collector of this flow must accept null.
        return flowCollector.emit(
                null,
                (Continuation) this
        );
    }
}
