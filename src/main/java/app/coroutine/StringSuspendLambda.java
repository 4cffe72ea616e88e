/*
 * Suspend lambda that takes one String argument and finishes straight away with Unit.
 */
package app.coroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import util.function.Function2;

public final class StringSuspendLambda extends SuspendLambda implements Function2 {
    public Object input;

    public StringSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance, so input belongs to that one invocation; arity 2
        // matches the two-argument invoke.
        StringSuspendLambda statusSuspendLambda = new StringSuspendLambda(2, continuation);
        statusSuspendLambda.input = obj;
        return statusSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj to String rejects a non-String argument with ClassCastException before the
        // body runs.
        StringSuspendLambda statusSuspendLambda = (StringSuspendLambda) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so its return value is ignored and Unit is returned
        // directly.
        statusSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.input;
        return Unit.INSTANCE;
    }
}
