/*
 * Runs emitScanItem as a flow body for one scanned entry and scanner: create builds a fresh
 * instance and stores the flow collector it is given, and invokeSuspend passes that collector, the
 * entry and the scanner to emitScanItem. The label field is 0 on first entry and 1 when resumed
 * after emitScanItem suspended.
 */
package app.clean2;

import app.clean.CleanScanner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The flow body that turns one scanned entry into junk items through emitScanItem.
 */
public final class ScanItemEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object item;
    public final CleanScanner scanner;
    /**
     * Set by create from its first argument, not by the constructor, so it is present only on
     * instances made through create.
     */
    public Object collector;
    public int label;

    public ScanItemEmitter(Object item, CleanScanner scanner, Continuation continuation) {
        super(2, continuation);
        this.item = item;
        this.scanner = scanner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScanItemEmitter step = new ScanItemEmitter(this.item, this.scanner, completion);
        // The collector arrives as the coroutine's receiver value and is kept for the later
        // emitScanItem call.
        step.collector = value;
        return step;
    }

    @Override
    public final Object invoke(Object collector, Object completion) {
        return ((ScanItemEmitter) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before calling out so a resumption after suspension goes to case 1.
                this.label = 1;
                // The stored collector is cast here; create must have been given a FlowCollector.
                Object value = ScanItemEmitterKt.emitScanItem((FlowCollector) this.collector, this.item, this.scanner, this);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // Suspension is passed up; emitScanItem's outcome arrives later through case
                    // 1.
                    return value;
                }
                break;
            case 1:
                // Rethrows a failure emitScanItem resumed with.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
