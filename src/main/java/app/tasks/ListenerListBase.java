/*
 * Holds listeners in a thread-safe set; register and unregister ignore null, and adding a listener
 * already held changes nothing.
 */
package app.tasks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the broadcasters: the registered listeners, each told in turn. */
public abstract class ListenerListBase<T> {
    public final Set<T> b;

    public ListenerListBase(int expectedNumberOfElements) {
        // Backed by a ConcurrentHashMap, so iterating never throws ConcurrentModificationException
        // while listeners change.
        this.b = Collections.newSetFromMap(new ConcurrentHashMap<>(expectedNumberOfElements));
    }

    public final void register(T listener) {
        if (listener != null) {
            b.add(listener);
        }
    }

    public final void unregister(T listener) {
        if (listener != null) {
            b.remove(listener);
        }
    }
}
