package app.clean2;

import app.clean.CleanScanner;
import suspending.BaseContinuation;

public final class ContinuationStep
        extends BaseContinuation {

    public final CleanScanner owner;

    public Object result;
    public int label;

    public Object[] items;

    public Object[] paths;

    public int index;

    public ContinuationStep(
            CleanScanner owner,
            BaseContinuation continuation
    ) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            Object object
    ) {
        this.result = object;

        this.label |=
                Integer.MIN_VALUE;

        return owner.scanStorage(
                this
        );
    }
}
