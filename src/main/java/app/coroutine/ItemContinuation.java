package app.coroutine;

import app.continuation.internal.BaseContinuation;

public final class ItemContinuation extends BaseContinuation {
    public int flags;
    public final ProgressController owner;
    public Object result;
    public ProgressController helper;

    public ItemContinuation(ProgressController progressController, BaseContinuation completion) {
        super(completion);
        this.owner = progressController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of flags, then re-enters advance with
        // this continuation.
        this.flags |= Integer.MIN_VALUE;
        ProgressController progress = this.owner;
        return progress.advance(this);
    }
}
