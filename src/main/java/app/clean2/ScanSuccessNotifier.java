/*
 * A suspend lambda that behaves the same way as ScanSuccessEmitter: each invoke builds a new
 * instance for the completion, and running it rethrows a failed result and then sets resultLive on
 * the owning CleanSessionViewModel to SCAN_SUCCESS, returning Unit.
 */
package app.clean2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import util.function.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScanSuccessNotifier
        extends SuspendLambda
        implements Function2 {
    public ScanSuccessNotifier(CleanSessionViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    public final CleanSessionViewModel owner;

    /**
     * Only the owner carries over to the new instance; the value argument is dropped.
     */
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new ScanSuccessNotifier(this.owner, completion));
    }

    public final Object invoke(Object scope, Object completion) {
        // The cast checks that scope is a CoroutineScope before the new step runs.
        ScanSuccessNotifier step = (ScanSuccessNotifier) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        step.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // setValue is the main-thread LiveData call, so the caller must run this step on the main
        // thread.
        this.owner.resultLive.setValue(ScanState.SCAN_SUCCESS);
        return Unit.INSTANCE;
    }
}
