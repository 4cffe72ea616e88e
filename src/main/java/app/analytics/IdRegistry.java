package app.analytics;

import java.util.HashSet;
import java.util.Set;

/** Account ids that must answer the action dialog: for them it cannot be dismissed. */
public final class IdRegistry {
    private static final Set<String> IDS = new HashSet<>();

    private IdRegistry() {
    }

    public static synchronized Set<String> getIds() {
        return IDS;
    }
}
