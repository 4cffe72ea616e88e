/*
 * Holds the resume state for DatePickListener.process, with public fields caller and data beside
 * the usual result and flags.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object caller;
    public int flags;
    public final DatePickListener owner;
    public Object result;
    public Object data;

    public ResultContinuation(DatePickListener datePickListener, ContinuationImpl completion) {
        super(completion);
        this.owner = datePickListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call before process runs again.
        this.flags |= Integer.MIN_VALUE;
        DatePickListener datePickListener = this.owner;
        return datePickListener.process(this);
    }
}
