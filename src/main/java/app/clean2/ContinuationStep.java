/*
 * A continuation that calls owner.scanStorage again when it is resumed, with fields for two
 * arrays, a position index and a step label that are kept between suspensions.
 */
package app.clean2;

import app.clean.CleanScanner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStep
        extends ContinuationImpl {

    public final CleanScanner owner;

    public Object result;
    public int label;

    public Object[] items;

    public Object[] paths;

    public int index;

    public ContinuationStep(
            CleanScanner owner,
            ContinuationImpl continuation
    ) {
        super(continuation);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(
            Object object
    ) {
        // The resume value is saved first so scanStorage can pick it up from this object.
        this.result = object;

        // Sets the sign bit of label without disturbing the step number held in the lower bits.
        this.label |=
                Integer.MIN_VALUE;

        return owner.scanStorage(
                this
        );
    }
}
