/*
 * Subscribers of any type can register, but dispatch acts only on ScanResultFragment subscribers.
 * The copy-on-write set ignores duplicates and allows register or unregister while dispatch is
 * iterating.
 */
package events;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import app.recovery.ui.ScanResultFragment;

/** The pages that list stored messages; dispatch has each of them reload its list. */
public final class AppEventBus {
    public static final AppEventBus INSTANCE = new AppEventBus();

    private final CopyOnWriteArraySet<Object> subscribers = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void dispatch() {
        for (Object subscriber : subscribers) {
            if (subscriber instanceof ScanResultFragment) {
                ScanResultFragment fragment = (ScanResultFragment) subscriber;
                // Posting lets dispatch be called from any thread. isAdded is checked when the
                // task runs because the fragment may have been detached by then.
                mainHandler.post(() -> {
                    if (fragment.isAdded()) {
                        fragment.handleDone();
                    }
                });
            }
        }
    }
}
