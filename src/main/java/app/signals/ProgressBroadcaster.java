package app.signals;

import app.tasks.ListenerListBase;

/** Tells every registered listener that the progress page ad slot loaded its ad. */
public final class ProgressBroadcaster extends ListenerListBase<Runnable> {
    public static final ProgressBroadcaster instance = new ProgressBroadcaster(2);

    public ProgressBroadcaster(int expectedNumberOfElements) {
        super(expectedNumberOfElements);
    }

    public void broadcastB() {
        for (Runnable listener : b) {
            listener.run();
        }
    }
}
