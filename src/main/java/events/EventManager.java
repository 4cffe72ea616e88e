/*
 * Keeps one manager per key in a static map, created on first get and kept for the life of the
 * process. register maps a subscriber to one handler; registering the same subscriber again
 * replaces its handler.
 */
package events;

import java.util.HashMap;
import java.util.Map;

/**
 * Named event managers; each keeps its subscribers with their handlers.
 */
public final class EventManager {
    private static final Map<Object, EventManager> MANAGERS = new HashMap<>();
    private final Map<Object, Object> subscribers = new HashMap<>();

    private EventManager() {
    }

    /**
     * Synchronized on the class, so two threads asking for a new key get the same manager.
     */
    public static synchronized EventManager get(Object key) {
        EventManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new EventManager();
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    public synchronized void register(Object subscriber, Object handler) {
        this.subscribers.put(subscriber, handler);
    }

    public synchronized void unregister(Object subscriber) {
        this.subscribers.remove(subscriber);
    }
}
