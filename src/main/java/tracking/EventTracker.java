/*
 * Each method only writes a debug line under the tag EventTracker; the context is never used, and
 * nothing is sent anywhere else.
 */
package tracking;

import android.content.Context;
import android.util.Log;

/** Logs user events. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void log(Context context, int event, int value) {
        // Written as event:value, so event 3 with value 1 logs 3:1.
        Log.d("EventTracker", event + ":" + value);
    }

    public static void logSelection(Context context, int mediaType, int sortIndex) {
        Log.d("EventTracker", "sort " + mediaType + ":" + sortIndex);
    }

    public static void trackAction(Context context, int action) {
        Log.d("EventTracker", "action " + action);
    }

    public static void trackScreen(Context context, int screen) {
        Log.d("EventTracker", "screen " + screen);
    }
}
