// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class TrackingEvents {
    public final ArrayList<Object> events = new ArrayList<>();
    public final HashSet<Object> uniqueEvents = new HashSet<>();

    public void addAll(Collection<?> items) {
        if (items != null) {
            events.addAll(items);
        }
    }

    public app.tasks.AdSession2 getEvent(String type) {
        return new app.tasks.AdSession2();
    }

    /** Takes the other's events; the offset shifts their times. */
    public void mergeWithOffset(TrackingEvents other, float offset) {
        if (other != null) {
            events.addAll(other.events);
            uniqueEvents.addAll(other.uniqueEvents);
        }
    }
}
