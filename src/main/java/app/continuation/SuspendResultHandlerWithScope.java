package app.continuation;

import kotlin.ResultKt;

import continuations.BaseContinuation;

import coroutines.BackgroundDispatcher;
import kotlin.coroutines.Continuation;

public final class SuspendResultHandlerWithScope
extends BaseContinuation {
    public SuspendResultHandlerWithScope(Continuation continuation, BackgroundDispatcher backgroundDispatcher) {
        super(continuation, backgroundDispatcher);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        return object;
    }
}
