package app.clean2;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of delayBySize: resumed when its pause ends.
 */
public final class ScanDelayContinuation extends ContinuationImpl {
    public final CleanScanViewModel owner;
    public final Set set;
    public Object result;
    public int label;

    public ScanDelayContinuation(CleanScanViewModel owner, Set set, Continuation completion) {
        super(completion);
        this.owner = owner;
        this.set = set;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The pause is the last step of delayBySize: once it resumes, the call is done.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
