/*
 * Kotlin continuation step with no state machine of its own: it rethrows the failure held in a
 * resumed Result and otherwise returns the value unchanged.
 */
package app.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendResultHandler
extends RestrictedContinuationImpl {
    public SuspendResultHandler(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        return object;
    }
}
