/*
 * Writes single values into the app's preference file; every write is applied asynchronously.
 */
package prefs;

import android.content.Context;

import app.text.StringCodec;
import app.ui.AppContextHolder;

/** App-wide preferences. */
public final class Prefs {
    public static final Prefs shared = new Prefs();

    public void setDuplicateSize(long size) {
        Context context = AppContextHolder.appContext;
        // Without an app context set yet, the size is dropped.
        if (context == null) {
            return;
        }
        context.getSharedPreferences(StringCodec.decode("", ""), Context.MODE_PRIVATE)
                .edit().putLong(StringCodec.decode("", ""), size).apply();
    }

    /** Stores an int in the app's preferences. */
    public static void putInt(Context context, String key, int value) {
        // The context must be non-null; saveIndex checks it before calling.
        context.getSharedPreferences(StringCodec.decode("", ""), Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    /** Stores the fragment's chosen index; nothing when it is not attached. */
    public static void saveIndex(androidx.fragment.app.Fragment fragment, String key, int index) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so nothing is stored.
        if (context != null) {
            putInt(context, key, index);
        }
    }
}
