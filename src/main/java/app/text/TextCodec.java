package app.text;

import android.content.Context;
import android.content.SharedPreferences;

public final class TextCodec {
    private TextCodec() {}

    // hidden strings stay hidden: the text is given back as it is
    public static String decode(String text, String key) {
        return text;
    }

    // an int setting from the named preferences (the default ones when name is null)
    public static int readInt(Context context, String name, String key, int defaultValue) {
        String file = name != null ? name : context.getPackageName() + "_preferences";
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }
}
