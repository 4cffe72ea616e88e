/*
 * Keeps shared static ints, five strings made once at class load by AppHelper.decodeText, and a
 * plain mutable folderName. setIntroSkipped and setTab store a boolean and an int under two of
 * those strings as keys, using apply, which writes in the background.
 */
package app.analytics;

import android.content.Context;

import ads2.AppHelper;

/** Event codes read before logging, event name prefixes and the stored guide state. */
public final class AppConfig {
    public static int sourceId;
    public static int state;
    public static int logLevel;
    public static int flags;
    public static int versionCode;
    public static int index;
    public static int count;
    public static int code;
    public static int value;
    public static int mode;

    private static final String tag = AppHelper.decodeText("", "");
    private static final String keyPrefix = AppHelper.decodeText("", "");
    private static final String eventPrefix = AppHelper.decodeText("", "");
    private static final String introSkippedKey = AppHelper.decodeText("", "");
    private static final String tabKey = AppHelper.decodeText("", "");

    private AppConfig() {
    }

    public static String getTag() {
        return tag;
    }

    public static String getKeyPrefix() {
        return keyPrefix;
    }

    public static String getEventPrefix() {
        return eventPrefix;
    }

    public static void setIntroSkipped(Context context, boolean skipped) {
        AppHelper.getPrefs(context).edit().putBoolean(introSkippedKey, skipped).apply();
    }

    /**
     * A null context means the tab is not saved; setIntroSkipped has no such check.
     */
    public static void setTab(int tab, Context context) {
        if (context == null) {
            return;
        }
        AppHelper.getPrefs(context).edit().putInt(tabKey, tab).apply();
    }

    /** Name of the vault folder the last unhide was for. */
    public static String folderName = "";
}
