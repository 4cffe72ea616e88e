/*
 * Works like the restricted pass-through continuation, but is built on ContinuationImpl, so it
 * carries the coroutine context it is given. throwOnFailure rethrows a failed Result, and a
 * successful Result is returned as it is.
 */
package app.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class SuspendResultHandlerWithScope
extends ContinuationImpl {
    public SuspendResultHandlerWithScope(Continuation continuation, CoroutineContext backgroundDispatcher) {
        super(continuation, backgroundDispatcher);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        return object;
    }
}
