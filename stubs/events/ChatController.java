// Stands in for a media player internal (renamed in this tree): called members only, no work.
package events;

import keys.ServiceKey;

public class ChatController {
    public final Tracker tracker = new Tracker();

    public PendingRequest createRequest(ServiceKey key) {
        return new PendingRequest();
    }

    public void dispatch(PendingRequest request, int eventId, Object event) {
    }

    public static class Tracker {
        public Object currentKey;
    }
}
