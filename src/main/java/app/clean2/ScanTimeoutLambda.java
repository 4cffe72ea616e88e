/*
 * A three-argument suspend lambda that decides what happens next for a CleanSessionViewModel's
 * scan. When the view model is not finished, it reports -1 to onProgress if the view model scope's
 * Job exists but is inactive. Otherwise it launches a JunkScanLauncher in that scope with onFinish
 * and the start time. invoke copies every captured value into a new instance, drops the flow and
 * cause arguments, and runs that instance once.
 */
package app.clean2;

import androidx.lifecycle.ViewModelKt;

import app.cleanup.ScanResultCallback;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import util.function.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScanTimeoutLambda
        extends SuspendLambda
        implements Function3 {
    public ScanTimeoutLambda(long startTime, ScanResultCallback callback1, ScanResultCallback finishCallback, Continuation continuation, CleanSessionViewModel owner) {
        super(3, continuation);
        this.startTime = startTime;
        this.onProgress = callback1;
        this.onFinish = finishCallback;
        this.owner = owner;
    }

    public final ScanResultCallback onFinish;
    public final ScanResultCallback onProgress;

    /**
     * The start time is handed unchanged to each JunkScanLauncher this lambda launches.
     */
    public final long startTime;

    public final CleanSessionViewModel owner;

    public final Object invoke(Object flow, Object cause, Object continuation) {
        // The new step gets the caller's continuation but the same callbacks, start time and
        // owner.
        ScanTimeoutLambda step = new ScanTimeoutLambda(this.startTime, this.onProgress, this.onFinish, (Continuation) continuation, this.owner);
        Unit unit = Unit.INSTANCE;
        step.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // A finished session returns at once, with no callback and no relaunch.
        if (!this.owner.finished) {
            // Job.Key reads the Job from the scope's context; when the context holds no Job, the
            // scope is treated as active and a launch follows.
            Job job = (Job) ViewModelKt.getViewModelScope(this.owner).getCoroutineContext().get(Job.Key);
            // A job that exists but is no longer active reports failure instead of relaunching.
            if (job != null ? !job.isActive() : false) {
                this.onProgress.invoke(new Integer(-1));
                return Unit.INSTANCE;
            } else {
                // launch does not wait, so Unit returns at once while the JunkScanLauncher runs as
                // its own coroutine in the view model scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new JunkScanLauncher(this.owner, this.onFinish, this.startTime, (Continuation) null));
                return Unit.INSTANCE;
            }
        } else {
            return Unit.INSTANCE;
        }
    }
}
