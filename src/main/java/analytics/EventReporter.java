package analytics;

import android.content.Context;

import app.analytics.AnalyticsConstants;

/** Logs a named event, the name doubling as its value. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportEvent(Context context, String name) {
        AnalyticsConstants.logEvent(context, name, name);
    }
}
