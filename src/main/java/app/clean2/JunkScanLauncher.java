/*
 * Runs one junk scan as a coroutine: create builds a fresh instance holding the view model,
 * callback and start time, invoke starts it, and invokeSuspend hands the work to launchJunkScan.
 * The label field tracks the step, 0 on first entry and 1 when resumed after launchJunkScan
 * suspended.
 */
package app.clean2;

import app.cleanup.ScanResultCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body that runs one junk scan through launchJunkScan.
 */
public final class JunkScanLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanSessionViewModel owner;
    public final ScanResultCallback callback;
    public final long startTime;
    /**
     * Resume point: 0 before launchJunkScan is called, 1 after; any other value is rejected.
     */
    public int label;

    public JunkScanLauncher(CleanSessionViewModel owner, ScanResultCallback callback, long startTime, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per run, so each launch starts at label 0 with its own state.
        return new JunkScanLauncher(this.owner, this.callback, this.startTime, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((JunkScanLauncher) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resumption after suspension lands in case 1.
                this.label = 1;
                Object value = JunkScanLauncherKt.launchJunkScan(this.owner, this.callback, this.startTime, this);
                // The suspended marker is passed up unchanged; the coroutine resumes later through
                // case 1.
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
                break;
            case 1:
                // Rethrows a failure that launchJunkScan resumed with.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
