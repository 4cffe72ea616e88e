/*
 * Reads the MyTracker id once, when the class is first loaded, and caches it.
 */
package app.tasks;

import android.text.TextUtils;

import com.my.tracker.MyTracker;

import app.util4.AppUtils;

public abstract class TrackerHelper {
    // MyTracker id, or null when it is empty or cannot be read
    public static final String trackerId;

    static {
        String id;
        // Catching Throwable also covers errors raised by the tracker library itself. In either
        // failure case the field is left as null.
        try {
            id = MyTracker.getTrackerConfig().getId();
            if (TextUtils.isEmpty(id)) {
                AppUtils.log("MyTrackerHelper: myTracker id is empty");
                id = null;
            }
        } catch (Throwable e) {
            AppUtils.log("MyTrackerHelper: Error occurred while working with myTracker, " + e.getMessage());
            id = null;
        }
        trackerId = id;
    }
}
