package app.clean2;

import androidx.lifecycle.ViewModelKt;

import app.cleanup.ScanResultCallback;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import coroutines.CoroutineScopes;
import kotlinx.coroutines.Job;
import coroutines.JobKey;
import util.function.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import suspending.SuspendLambda2;

public final class ScanTimeoutLambda
        extends SuspendLambda2
        implements Function3 {
    public ScanTimeoutLambda(long timeout, ScanResultCallback callback1, ScanResultCallback finishCallback, Continuation continuation, CleanSessionViewModel owner) {
        super(3, continuation);
        this.timeout = timeout;
        this.onProgress = callback1;
        this.onFinish = finishCallback;
        this.owner = owner;
    }

    public final ScanResultCallback onFinish;
    public final ScanResultCallback onProgress;

    public final long timeout;

    public final CleanSessionViewModel owner;

    public final Object invoke(Object flow, Object cause, Object continuation) {
        ScanTimeoutLambda step = new ScanTimeoutLambda(this.timeout, this.onProgress, this.onFinish, (Continuation) continuation, this.owner);
        Unit unit = Unit.INSTANCE;
        step.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        if (!this.owner.finished) {
            Job job = (Job) ViewModelKt.getViewModelScope(this.owner).getCoroutineContext().get(JobKey.KEY);
            // A job that exists but is no longer active reports failure instead of relaunching.
            if (job != null ? !job.isActive() : false) {
                this.onProgress.invoke(new Integer(-1));
                return Unit.INSTANCE;
            } else {
                CoroutineScopes.launch(ViewModelKt.getViewModelScope(this.owner), null, null, new JunkScanLauncher(this.owner, this.onFinish, this.timeout, (Continuation) null), 3);
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }
}
