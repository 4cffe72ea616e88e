package app.clean2;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes delayBySize after its pause.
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
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CleanScanViewModel.delayBySize(this.owner, this.set, this);
    }
}
