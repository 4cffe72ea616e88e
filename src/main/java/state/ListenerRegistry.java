package state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ProgressListener;

/** The listeners told when a scan starts or stops. */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public static final List<ProgressListener> listeners = new CopyOnWriteArrayList<>();
}
