/*
 * Holds the resume state for a suspending ProgressController.advance call. On resume it stores the
 * value it was given, sets the sign bit of flags and calls advance again with this same object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public int flags;
    public final ProgressController owner;
    public Object result;
    public ProgressController helper;

    public ItemContinuation(ProgressController progressController, ContinuationImpl completion) {
        super(completion);
        this.owner = progressController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of flags marks this object as resumed before it goes back to advance.
        this.flags |= Integer.MIN_VALUE;
        ProgressController progress = this.owner;
        return progress.advance(this);
    }
}
