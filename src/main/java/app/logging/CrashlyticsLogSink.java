package app.logging;

import app.callback.LogEvent;

import android.util.Log;

/**
 * Sink tied to the Firebase Crashlytics log tag.
 */
public final class CrashlyticsLogSink implements LogSink {

    /**
     * The state argument is ignored, so nothing is written for any update.
     */
    @Override
    public final void log(LogEvent state) {
        // Only queries the debug level of the tag; the result is not used.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
