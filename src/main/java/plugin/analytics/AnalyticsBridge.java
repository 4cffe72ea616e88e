/*
 * One shared instance answers key queries: fetch reads AnalyticsPlugin.values, while load, lookup
 * and unload keep a set of loaded keys.
 */
package plugin.analytics;

import java.util.HashSet;
import java.util.Set;

/** Answers the engine's key requests: stored values and the keys it has loaded. */
public final class AnalyticsBridge {
    public static final AnalyticsBridge instance = new AnalyticsBridge();

    private final Set<String> loaded = new HashSet<>();

    private AnalyticsBridge() {}

    /**
     * Locks this bridge only, not the shared values map.
     */
    public synchronized String fetch(String key) {
        return AnalyticsPlugin.values.get(key);
    }

    public synchronized void load(String key) {
        loaded.add(key);
    }

    public synchronized Boolean lookup(String key) {
        return loaded.contains(key);
    }

    public synchronized void unload(String key) {
        loaded.remove(key);
    }
}
