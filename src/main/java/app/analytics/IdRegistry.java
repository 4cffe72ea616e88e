package app.analytics;

import java.util.HashSet;
import java.util.Set;

/** Version codes of the major updates: for them the update dialog cannot be dismissed. */
public final class IdRegistry {

    private IdRegistry() {
    }

    public static synchronized Set<String> getIds() {
        Set<String> ids = new HashSet<>();
        for (Object version : FeatureGate.getProductList()) {
            ids.add(String.valueOf(version));
        }
        return ids;
    }
}
