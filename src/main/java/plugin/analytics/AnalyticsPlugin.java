package plugin.analytics;

import java.util.HashMap;
import java.util.Map;

/** What the analytics plugin keeps between the engine's requests. */
public final class AnalyticsPlugin {
    // values the engine set, by key
    public static final Map<String, String> values = new HashMap<>();
    // keys already registered; a stored entry may not be registered again
    public static final Map<String, Object> registry = new HashMap<>();

    private AnalyticsPlugin() {}
/** State of the analytics bridge: the requester of the running engine (null when none), stored values and registrations. */
public final class AnalyticsPlugin {
    public static MainThreadRequester engineDispatcher;
    public static final Map<String, String> values = new HashMap<>();
    public static final Map<String, Object> registry = new HashMap<>();

    private AnalyticsPlugin() {
    }
}
