package app.logging;

import android.util.Log;

/** Log of the mediation listeners. */
public final class Logger2 {
    private static final String TAG = "AdMediation";
    private static final Logger2 instance = new Logger2();

    public static Logger2 getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void v(String message) {
        Log.v(TAG, message);
    }
}
