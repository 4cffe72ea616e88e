package app.logging;

import app.webmessage.TaggedHolder;

/** Holds the settings holder through which storage, billing and config code log. */
public final class AppLogger {
    public static boolean isDarkMode(android.content.Context context) {
        return app.view.anim.ResultUtils.isDarkMode(context);
    }

    public static final TaggedHolder AppSettings = new TaggedHolder(new TaggedHolder(0, false), 0);
    public static final TaggedHolder logger = AppSettings;
    public static final TaggedHolder instance = AppSettings;

    public static void v(String message) {
        android.util.Log.v("AppLogger", message);
    }

    // a logger instance for code that keeps one
    public void log(String message) {
        android.util.Log.d("AppLogger", message);
    }
}
