package adsdk;

import android.content.Context;
import android.util.Log;

/** An error of a promo on screen. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public void report(Context context) {
        Log.w("AdError", String.valueOf(message));
    }
}
