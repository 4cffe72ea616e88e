package app.core;

import android.content.Context;

import ads2.AppHelper;

/** Hidden-string codec: returns its input unchanged. */
public final class TextCodec {
    private TextCodec() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String decodeText(String text, String key) {
        return text;
    }

    /** An int from the remote config, or the default. */
    public static int readInt(Context context, Object source, String key, int defaultValue) {
        return AppHelper.getConfigInt(context, source, key, defaultValue);
    }
}
