// Stands in for a media player's internal core (an SDK internal, renamed in this tree).
package app.player;

import app.analytics.RunnableTask;
import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    public final List<Holder> holders = new ArrayList<>();
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static class Holder {
        public Object info;
    }

    public static class EventDispatcher {
        public Object createEventTime() {
            return null;
        }

        public void sendEvent(Object eventTime, int eventId, RunnableTask event) {
        }
    }
}
