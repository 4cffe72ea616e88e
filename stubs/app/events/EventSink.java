// Stands in for Firebase Crashlytics internals (renamed in this tree): called members only, no work.
package app.events;

import java.util.List;
import java.util.Map;

public class EventSink {
    public void putIdentifier(String session, String id) {
    }

    public void putValues(String session, Map<String, String> values, boolean internal) {
    }

    public void putItems(String session, List<String> items) {
    }
}
