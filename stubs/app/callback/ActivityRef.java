// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.callback;

import java.lang.ref.WeakReference;

public class ActivityRef extends WeakReference<Object> {
    public ActivityRef(Object activity) {
        super(activity);
    }

    public Object getActivity() {
        return get();
    }
}
