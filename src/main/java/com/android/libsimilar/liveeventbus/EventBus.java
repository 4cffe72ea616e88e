package com.android.libsimilar.liveeventbus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one channel per event name.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, EventChannelImpl<Object>> channels = new HashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized EventChannelImpl<Object> getEvent(String key) {
        EventChannelImpl<Object> channel = this.channels.get(key);
        if (channel == null) {
            channel = new EventChannelImpl<>(key);
            this.channels.put(key, channel);
        }
        return channel;
    }
}
