package app.analytics;

import android.content.Context;

import ads2.AppHelper;

/** The list choices the user made, kept in the app's preferences. */
public final class UserSettings {
    private UserSettings() {
    }

    public static void putOption(Context context, int key, int value) {
        AppHelper.getPrefs(context).edit().putInt("option_" + key, value).apply();
    }

    public static void saveColumnCount(Context context, int type, int count) {
        AppHelper.getPrefs(context).edit().putInt("column_count_" + type, count).apply();
    }
}
