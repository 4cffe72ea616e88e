/*
 * Suspending lambda that a coroutine builder starts with a scope. create makes a fresh copy bound
 * to that scope, and invoke runs it from the start. invokeSuspend is a two-state machine. State 0
 * builds an EnhanceImageCoroutine from the owner, start time and jobs, and runs it. If that run
 * suspends, the same object is resumed later in state 1 and only rethrows a failed result.
 */
package app.dialog;

import ads2.AppHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

// Runs the enhance request (upload, poll, download) for the owner's item.
public final class MediaScanListener extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run and 1 after it; any other value makes invokeSuspend throw.
     */
    public int state;
    public Object scope;
    public final RecoveryProgressDialog owner;
    public final long startTime;
    public final CompletableJob job;
    public final Job waitJob;

    public MediaScanListener(RecoveryProgressDialog owner, long startTime, CompletableJob job, Job waitJob, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.startTime = startTime;
        this.job = job;
        this.waitJob = waitJob;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, so the state and the scope of one run are never shared
        // with another.
        MediaScanListener listener = new MediaScanListener(owner, startTime, job, waitJob, continuation);
        listener.scope = obj;
        return listener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaScanListener) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (state == 0) {
            ResultKt.throwOnFailure(obj);
            // The state moves to 1 before the call, so a resume after suspension takes the other
            // branch.
            state = 1;
            EnhanceImageCoroutine coroutine = new EnhanceImageCoroutine(owner, startTime, job, waitJob);
            // COROUTINE_SUSPENDED is passed up unchanged, telling the caller that this lambda will
            // be resumed through its continuation.
            if (coroutine.run((CoroutineScope) scope, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (state != 1) {
                throw new IllegalStateException(AppHelper.decodeText("", ""));
            }
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
