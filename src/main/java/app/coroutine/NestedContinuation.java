/*
 * Holds the resume state for ResultOwner.resume. On resume it stores the value it was given and
 * sets the sign bit of flags.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NestedContinuation extends ContinuationImpl {
    public int flags;
    public final ResultOwner owner;
    public Object result;

    public NestedContinuation(ResultOwner resultOwner, ContinuationImpl completion) {
        super(completion);
        this.owner = resultOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        ResultOwner resultOwner = this.owner;
        // The first two arguments are passed as null; the resume state travels in this
        // continuation.
        return resultOwner.resume(null, null, this);
    }
}
