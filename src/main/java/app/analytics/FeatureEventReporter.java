/*
 * Forwards a feature event to the inherited logIfValid under one decoded event code, passing the
 * given value as both the event identifier and its parameter.
 */
package app.analytics;

import android.content.Context;

import ads2.AppHelper;

public abstract class FeatureEventReporter extends EventLogger {
    public static final int defaultCode = 0;

    public static void reportEvent(Context context, String paramValue) {
        String eventCode = AppHelper.decodeText("", "");
        String eventIdentifier = paramValue;
        logIfValid(context, eventCode, eventIdentifier, paramValue);
    }

    /** Code of the last report. */
    public static int state = defaultCode;
}
