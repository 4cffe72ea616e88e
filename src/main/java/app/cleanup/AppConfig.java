package app.cleanup;

import app.listeners.ProgressListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base of the cleanup scans: phase 0 idle, 10 running, 11 done; tells its listeners when a scan ends.
 */
public abstract class AppConfig {

    public volatile int phase;

    public int count;

    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

    public int getState() {
        return phase;
    }

    public void setState(int state) {
        phase = state;
    }

    public void begin(ProgressListener listener) {
        listeners.add(listener);
    }

    /** Unregisters the listener. */
    public void setListener(ProgressListener listener) {
        listeners.remove(listener);
    }

    public void register(ProgressListener listener) {
        listeners.add(listener);
    }

    public void unregister(ProgressListener listener) {
        listeners.remove(listener);
    }

    public boolean isIdle() {
        return phase == 0;
    }

    /** Marks the scan done and tells every listener the size found. */
    public void notifyFinished(long total, int step) {
        phase = 11;
        for (Object listener : listeners) {
            if (listener instanceof ProgressListener) {
                ((ProgressListener) listener).onProgress(total, step, false);
            }
        }
    }
}
