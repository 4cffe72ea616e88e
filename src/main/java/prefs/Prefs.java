package prefs;

import android.content.Context;

import app.text.StringCodec;
import app.ui.AppContextHolder;

/** App-wide preferences. */
public final class Prefs {
    public static final Prefs shared = new Prefs();

    public void setDuplicateSize(long size) {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return;
        }
        context.getSharedPreferences(StringCodec.decode("", ""), Context.MODE_PRIVATE)
                .edit().putLong(StringCodec.decode("", ""), size).apply();
    }
}
