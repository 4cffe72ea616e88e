/*
 * Stores the install referrer string in the private "install_referrer" preferences the first time
 * one arrives; the preferences are opened lazily from the application context on first use.
 */
package app.referrer;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.AppContextHolder;
import app.util3.SynchronizedLazy;

/** Keeps the install referrer the store reported, once, in its own preferences. */
public final class UnreadCountRunnable {
    public static final SynchronizedLazy lazyValue = new SynchronizedLazy(
            () -> AppContextHolder.getAppContext().getSharedPreferences("install_referrer", Context.MODE_PRIVATE));

    private UnreadCountRunnable() {
    }

    public static void handleReferrer(Context context, String referrer) {
        SharedPreferences prefs = (SharedPreferences) lazyValue.getValue();
        // A later referrer never overwrites the first one stored.
        if (!prefs.contains("referrer")) {
            prefs.edit().putString("referrer", referrer).apply();
        }
    }
}
