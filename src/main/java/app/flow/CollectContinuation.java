package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public ProgressController current;
    public Cb.h_2 collector;
    public Object result;
    public int labelBits;
    public final ProgressController owner;

    public CollectContinuation(ProgressController owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        labelBits |= Integer.MIN_VALUE;
        return owner.a(null, this);
    }
}
