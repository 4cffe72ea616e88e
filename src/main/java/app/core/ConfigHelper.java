package app.core;

import android.content.Context;

import ads2.AppHelper;

/** Hidden-string decoder (returns its input unchanged) and the remote config int read. */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    public static String decodeText(String text, String key) {
        return text;
    }

    public static int getConfigInt(Context context, Object source, String key, int defaultValue) {
        return AppHelper.getConfigInt(context, source, key, defaultValue);
    }
}
