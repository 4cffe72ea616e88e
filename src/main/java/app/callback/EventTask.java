package app.callback;

/** Writes one breadcrumb line (time since the log started, then the text) to the crash log, in order. */
public final class EventTask implements Runnable {
    public final EventQueue queue;
    public final long elapsedMillis;
    public final String message;
    public final int kind;

    public EventTask(EventQueue queue, long elapsedMillis, String message, int kind) {
        this.queue = queue;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        queue.lines.add(elapsedMillis + " " + message);
    }
}
