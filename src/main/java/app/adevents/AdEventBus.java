package app.adevents;

import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the registered listeners that an ad loaded. */
public final class AdEventBus {
    public static final AdEventBus INSTANCE = new AdEventBus();

    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    private AdEventBus() {
    }

    public void notifyLoaded() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
