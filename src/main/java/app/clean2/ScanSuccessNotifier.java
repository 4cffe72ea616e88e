package app.clean2;

import app.view.anim.ResultUtils;
import continuations.Continuation;
import coroutines.CoroutineScope;
import util.function.Function2;
import app.continuation.CoroutineSingletons;
import app.util3.Unit;
import suspending.SuspendLambda2;

public final class ScanSuccessNotifier
        extends SuspendLambda2
        implements Function2 {
    public ScanSuccessNotifier(CleanSessionViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    public final CleanSessionViewModel owner;

    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new ScanSuccessNotifier(this.owner, completion));
    }

    public final Object invoke(Object scope, Object completion) {
        ScanSuccessNotifier step = (ScanSuccessNotifier) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        step.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        this.owner.resultLive.setValue(ScanState.SCAN_SUCCESS);
        return Unit.INSTANCE;
    }
}
