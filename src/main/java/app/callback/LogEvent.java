package app.callback;

/** Takes the app's analytics events as crash breadcrumbs, into its queue. */
public class LogEvent {
    public final EventQueue queue;

    public LogEvent(EventQueue queue) {
        this.queue = queue;
    }
}
