/*
 * Sends screen and detail events through AnalyticsConstants.logEvent; a screen event uses its name
 * as both the event and the value.
 */
package tracking;

import android.content.Context;

import app.analytics.AnalyticsConstants;

/** Logs screen and detail events. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void reportScreen(Context context, String name) {
        AnalyticsConstants.logEvent(context, name, name);
    }

    /**
     * The key is dropped; only the name and the value reach logEvent.
     */
    public static void reportDetail(Context context, String name, String key, String value) {
        AnalyticsConstants.logEvent(context, name, value);
    }
}
