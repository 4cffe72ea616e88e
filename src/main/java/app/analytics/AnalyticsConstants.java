/*
 * Holds static int fields that any code can read or set, and passes event logging straight to
 * EventLogger.logDefault; H is another entry point to logEvent with the same arguments.
 */
package app.analytics;

import android.content.Context;

/** Event codes read before logging, and the plain event log call. */
public final class AnalyticsConstants {
    public static int flags;
    public static int counter;
    public static int state;
    public static int code;
    public static int level;
    public static int eventCode;

    private AnalyticsConstants() {
    }

    public static void logEvent(Context context, String name, String value) {
        EventLogger.logDefault(context, name, value);
    }

    public static void H(Context context, String name, String value) {
        logEvent(context, name, value);
    }
}
