package plugin.analytics;

import java.util.HashMap;
import java.util.Map;

/** State of the analytics bridge: the requester of the running engine (null when none), stored values and registrations. */
public final class AnalyticsPlugin {
    public static MainThreadRequester engineDispatcher;
    public static final Map<String, String> values = new HashMap<>();
    public static final Map<String, Object> registry = new HashMap<>();

    private AnalyticsPlugin() {
    }
}
