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
}
