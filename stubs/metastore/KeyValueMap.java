// Stands in for Firebase Crashlytics internals (renamed in this tree): the custom keys of a report.
package metastore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KeyValueMap {
    private final HashMap<String, String> keys = new HashMap<>();

    public synchronized Map<String, String> snapshot() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }
}
