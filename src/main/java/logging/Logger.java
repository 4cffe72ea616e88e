/*
 * Static logcat helpers for debug and error lines; String.valueOf logs a null message as the text
 * null.
 */
package logging;

import android.util.Log;

/** Tagged logcat lines. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
