package app.signals;

import app.tasks.ListenerListBase;

/** Tells every registered listener that the status page ad slot loaded its ad. */
public final class StatusBroadcaster extends ListenerListBase<Runnable> {
    public static final StatusBroadcaster instance = new StatusBroadcaster(2);

    public StatusBroadcaster(int expectedNumberOfElements) {
        super(expectedNumberOfElements);
    }

    public void broadcastB() {
        for (Runnable listener : b) {
            listener.run();
        }
    }
}
