// Stands in for a library or SDK internal (renamed in this tree): called members only, no work.
package weakrefs;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public class ReferenceHolder extends PhantomReference<Object> {
    public ReferenceHolder(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
