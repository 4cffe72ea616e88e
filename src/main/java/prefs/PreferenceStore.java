package prefs;

import android.content.Context;

import app.text.StringCodec;

/** The application context and the name of the preferences file the player reads. */
public final class PreferenceStore {
    public static PreferenceStore instance;
    public static final String prefsName = StringCodec.decode("", "");

    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
