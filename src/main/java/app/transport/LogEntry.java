package app.transport;

/**
 * One event handed to the log transport, with its priority.
 */
public final class LogEntry {
    public final Object payload;
    public final LogPriority priority;

    public LogEntry(Object payload, LogPriority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.payload = payload;
        this.priority = priority;
    }
}
