/*
 * A continuation that calls back into CleanScanner.scanPackage when it is resumed. Its public
 * fields give that call room to keep intermediate values, an iterator, a flag and a step label
 * across suspensions.
 */
package app.clean2;

import app.clean.CleanScanner;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.io.Serializable;
import java.util.Iterator;

public final class CollectFlowContinuation
        extends ContinuationImpl {
    public Object pending;
    public Object first;
    public Object second;
    public Object third;
    public boolean done;
    public Iterator iterator;
    public int label;

    public Serializable serializable;

    public final CleanScanner owner;

    public CollectFlowContinuation(
            CleanScanner cleanScanner,
            ContinuationImpl continuation
    ) {
        super(continuation);


        owner =
                cleanScanner;
    }


    @Override
    public final Object invokeSuspend(
            Object pending
    ) {
        // The resume value is stored before re-entry so scanPackage can read it from this object.
        this.pending = pending;

        // Sets the sign bit of label and keeps the lower bits, so the step number survives next to
        // the resume flag.
        label |=
                Integer.MIN_VALUE;

        // Both data arguments are null on re-entry, so this continuation is the only thing that
        // carries state into the call.
        return CleanScanner.scanPackage(
                owner, null, null,
                this
        );
    }
}
