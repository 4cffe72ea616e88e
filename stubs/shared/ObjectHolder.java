// Stands in for an SDK internal (renamed in this tree): a few values held together.
package shared;

import java.lang.ref.WeakReference;

public class ObjectHolder {
    public Object first;
    public Object second;
    public long startTimeMs;
    public WeakReference<?> viewRef;
}
