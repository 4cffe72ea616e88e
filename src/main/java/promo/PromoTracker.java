/*
 * Keeps an in-memory click count per name on the single shared instance. Both methods lock that
 * instance, so concurrent clicks are not lost.
 */
package promo;

import java.util.HashMap;
import java.util.Map;

/** Counts the clicks on each promoted app. */
public final class PromoTracker {
    public static final PromoTracker INSTANCE = new PromoTracker();

    private final Map<String, Integer> clicks = new HashMap<>();

    private PromoTracker() {}

    public synchronized void recordClick(String name) {
        Integer count = clicks.get(name);
        clicks.put(name, count == null ? 1 : count + 1);
    }

    public synchronized int clicks(String name) {
        Integer count = clicks.get(name);
        // A name that was never clicked reads as 0.
        return count == null ? 0 : count;
    }
}
