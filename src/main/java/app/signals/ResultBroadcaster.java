package app.signals;

import app.tasks.ListenerListBase;

/** Tells every registered listener that the result page ad slot loaded its ad. */
public final class ResultBroadcaster extends ListenerListBase<Runnable> {
    public static final ResultBroadcaster instance = new ResultBroadcaster(2);

    public ResultBroadcaster(int expectedNumberOfElements) {
        super(expectedNumberOfElements);
    }

    public void broadcastB() {
        for (Runnable listener : b) {
            listener.run();
        }
    }
}
