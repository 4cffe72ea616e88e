/*
 * A two-argument suspend lambda, bound to a CleanScanner, that turns an incoming value into a cold
 * Flow built from a ScanItemEmitter. create makes a new instance holding the same scanner and
 * stores the value on it. invoke then runs invokeSuspend on that new instance, which returns the
 * Flow directly without suspending.
 */
package app.clean2;

import app.clean.CleanScanner;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import util.function.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FlowCollectLambda
        extends SuspendLambda
        implements Function2 {
    public FlowCollectLambda(
            CleanScanner cleanScanner,
            Continuation continuation
    ) {
        super(2, continuation);


        owner =
                cleanScanner;
    }

    public final CleanScanner owner;

    public Object value;

    /**
     * A fresh instance for each call keeps every value separate, so the same lambda can be invoked
     * many times.
     */
    @Override
    public final Continuation create(
            Object value,
            Continuation completion
    ) {
        FlowCollectLambda item =
                new FlowCollectLambda(owner, completion);

        item.value = value;


        return item;
    }


    @Override
    public final Object invoke(
            Object o1, Object o2
    ) {
        return ((FlowCollectLambda) create(
                o1,
                (Continuation) o2
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object obj
    ) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;


        // A failed resume value is rethrown here, before any Flow is built.
        ResultKt.throwOnFailure(obj);


        Object obj2 = value;


        // FlowKt.flow only wraps the emitter; no emitting happens until the returned flow is
        // collected.
        return FlowKt.flow(
                new
                        ScanItemEmitter(
                        obj2, owner, null
                )
        );

    }
}
