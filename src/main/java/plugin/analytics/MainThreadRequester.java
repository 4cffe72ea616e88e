package plugin.analytics;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Sends named events to the engine's analytics channel, always from the main thread. Each send
 * runs its completion once handed over.
 */
public class MainThreadRequester {
    public static final Handler dispatcher = new Handler(Looper.getMainLooper());

    // The engine's messenger the channel is made on.
    public Object apiConfig;
    public String lastEvent;

    public void sendRequest(String name, Function0<?> done) {
        send(name, null, done);
    }

    public void sendOnMainThread(String name, boolean value, Function0<?> done) {
        send(name, value, done);
    }

    public void sendAsTrue(String name, Function0<?> done) {
        send(name, true, done);
    }

    public void requestWithBoolean(String name, boolean value, Object event) {
        send(event + ":" + name, value, null);
    }

    private void send(String name, Object value, Function0<?> done) {
        dispatcher.post(() -> {
            lastEvent = value == null ? name : name + "=" + value;
            if (done != null) {
                done.invoke();
            }
        });
    }
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

/**
 * Sends ad and page events to the embedded UI side, one named channel per event. Messages are
 * handed to the receiver registered for the channel on the main thread; then the callback runs.
 */
public final class MainThreadRequester {
    /** Receives the messages of one channel. */
    public interface Receiver {
        void onMessage(String channel, List<Object> payload);
    }

    /** The main-thread handler all messages go through. */
    public static final Handler dispatcher = new Handler(Looper.getMainLooper());

    /** The messenger of the engine this requester talks to. */
    public Object apiConfig;

    private final Map<String, Receiver> receivers = new ConcurrentHashMap<>();

    public MainThreadRequester(Object apiConfig) {
        this.apiConfig = apiConfig;
    }

    public void register(String channel, Receiver receiver) {
        if (receiver == null) {
            receivers.remove(channel);
        } else {
            receivers.put(channel, receiver);
        }
    }

    private void send(String channel, List<Object> payload, Function0<?> callback) {
        dispatcher.post(() -> {
            Receiver receiver = receivers.get(channel);
            if (receiver != null) {
                receiver.onMessage(channel, payload);
            }
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    public void sendRequest(String channel, Function0<?> callback) {
        send(channel, null, callback);
    }

    public void sendOnMainThread(String channel, boolean value, Function0<?> callback) {
        send(channel, Arrays.asList((Object) value), callback);
    }

    public void sendAsTrue(String channel, Function0<?> callback) {
        sendOnMainThread(channel, true, callback);
    }

    public void requestWithBoolean(String name, boolean value, Object callback) {
        send(name, Arrays.asList((Object) name, value), callback instanceof Function0 ? (Function0<?>) callback : null);
    }
}
