package app.notices;

import app.tasks.ListenerListBase;

/** Tells every registered listener that the recall ad slot loaded its ad. */
public final class RecallBroadcaster extends ListenerListBase<Runnable> {
    public static final RecallBroadcaster instance = new RecallBroadcaster(2);

    public RecallBroadcaster(int expectedNumberOfElements) {
        super(expectedNumberOfElements);
    }

    public void broadcastC() {
        for (Runnable listener : b) {
            listener.run();
        }
    }
}
