package app.update2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Session of the running app: listeners told of its changes and the task that holds the session's observers. */
public final class SessionState {
    public static final List<Object> listeners = new CopyOnWriteArrayList<>();
    public static Context context;
    private static Task task;

    public static synchronized Task getTask(Context ctx) {
        if (task == null && ctx != null) {
            task = new Task();
        }
        return task;
    }

    /** Tells the session's runnable listeners that the session was taken up again. */
    public static void refresh() {
        for (Object listener : listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }

    public static final class Task {
        public final List<Object> registry = new ArrayList<>();
    }

    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("AppUpdate");

    /** The session of the context's app; null without a context. */
    public static Task getStatus(Context ctx) {
        return getTask(ctx);
    }
    /** The app update state the store last reported, or null before the first check. */
    public static app.user.CurrentUser currentUser;
    public static final SessionState instance = new SessionState();

    /** The app whose session runs; null before one starts. */
    public static app.ui.AppContextHolder current;

    /** Adds the handler to the listeners of the app's session. */
    public static void dispatch(app.ui.AppContextHolder app, Object handler) {
        if (app != null && handler != null) {
            listeners.add(handler);
        }
    }
}
