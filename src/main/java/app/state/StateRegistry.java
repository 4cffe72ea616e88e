package app.state;

import java.util.concurrent.CopyOnWriteArrayList;

import app.scan.ScanListener;

/** The screens that follow the scan state; refresh() tells the runnable ones that it changed. */
public final class StateRegistry {
    public static final StateRegistry INSTANCE = new StateRegistry();

    private final CopyOnWriteArrayList<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /** Counts the refreshes, so a screen can tell whether it has seen the last one. */
    public volatile int version;

    private StateRegistry() {
    }

    public void addListener(ScanListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        version++;
        for (ScanListener listener : listeners) {
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
