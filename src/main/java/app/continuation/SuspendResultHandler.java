package app.continuation;

import app.view.anim.ResultUtils;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendResultHandler
extends RestrictedContinuationImpl {
    public SuspendResultHandler(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        return object;
    }
}
