package app.events;

/** A file list page told by the event broadcaster. */
public interface BroadcastListener {
    void broadcast();
}
