// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.view.View;

public class ViewTracker {
    public static ViewTracker create(Object settings, int kind, MediaInfo media, Context context) {
        return new ViewTracker();
    }

    public void trackView(View view) {
    }

    public void clear() {
    }
}
