package app.analytics;

import android.content.Context;

/** Logs one event with its value. */
public final class AppEventLogger {

    private AppEventLogger() {
    }

    public static void log(Context context, String name, String value) {
        EventLogger.logDefault(context, name, value);
    }
}
