// Stands in for Firebase Crashlytics internals (renamed in this tree): the user's id and custom keys.
package metadata;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class UserMetadata {
    public final AtomicMarkableReference<String> userId = new AtomicMarkableReference<>(null, false);
    public String sessionId;
    public final Store store = new Store();

    public static class Store {
        public void writeUserData(String sessionId, String userId) {
        }

        public void writeKeyData(String sessionId, Map<String, String> keys, boolean internal) {
        }
    }
}
