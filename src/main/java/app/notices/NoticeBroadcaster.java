package app.notices;

import app.tasks.ListenerListBase;

/** Tells every registered listener that the notice ad slot loaded its ad. */
public final class NoticeBroadcaster extends ListenerListBase<Runnable> {
    public static final NoticeBroadcaster instance = new NoticeBroadcaster(2);

    public NoticeBroadcaster(int expectedNumberOfElements) {
        super(expectedNumberOfElements);
    }

    public void broadcastC() {
        for (Runnable listener : b) {
            listener.run();
        }
    }
}
