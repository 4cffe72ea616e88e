// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import java.util.List;
import java.util.Map;

public final class TaskDispatcher {
    public static final Events events = new Events();

    private TaskDispatcher() {
    }

    public static void sendEvent(Object target, String event, int kind, Context context) {
    }

    public static void dispatch(Object target, String event, int kind, Context context) {
    }

    public static void logEvent(Object target, String event, int kind, Context context) {
    }

    public static void sendParam(Object target, String adId, Context context) {
    }

    public static final class Events {
        public void dispatch(List events, Map params, Object options, int kind, Context context) {
        }
    }
}
