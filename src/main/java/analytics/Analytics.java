/*
 * Keeps a count per ScanEvent in memory and writes each event's name to logcat.
 */
package analytics;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/** Counts the events the app reports. */
public final class Analytics {
    private static final Map<ScanEvent, Integer> counts = new EnumMap<>(ScanEvent.class);

    private Analytics() {
    }

    /**
     * Synchronized, so two threads tracking at once do not lose an increment.
     */
    public static synchronized void track(ScanEvent event) {
        Integer count = counts.get(event);
        // The first event of a kind stores 1. Counts last only as long as the process.
        counts.put(event, count == null ? 1 : count + 1);
        Log.d("Analytics", event.name());
    }
}
