/*
 * Saved state frame for the suspend function AppUtils.runTransactionSuspend: the fields hold its
 * locals across suspensions and label records where it resumes.
 */
package app.flow2;

import app.work.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendContinuation extends ContinuationImpl {
    public Object session;
    public Function1 block;
    public boolean flag;
    public Object result;

    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the frame as resumed, so the callee reuses it instead of
        // making a new one.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.runTransactionSuspend(null, false, null, this);
    }
}
