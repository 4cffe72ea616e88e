/*
 * Logs a message as an error under the tag ErrorLogger; a null message prints as "null".
 */
package app.common;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.e("ErrorLogger", String.valueOf(message));
    }
}
