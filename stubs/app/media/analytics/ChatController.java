// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.analytics;

public class ChatController {
    public final Sender sender = new Sender();

    public Object current() {
        return null;
    }

    public void dispatch(Object eventTime, int eventId, Object event) {
    }

    public static class Sender {
        public void release() {
        }
    }
}
