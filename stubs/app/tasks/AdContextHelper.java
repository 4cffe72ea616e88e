// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

public class AdContextHelper {
    public final ViewTracker tracker;
    public final Context context;
    public Object infoSource;

    public AdContextHelper(ViewTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }
}
