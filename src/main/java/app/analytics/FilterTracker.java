package app.analytics;

import android.content.Context;

import ads2.AppHelper;

/** Reports which entry of the result filter was picked. */
public final class FilterTracker {
    private FilterTracker() {
    }

    public static void track(int index, Context context) {
        String base = AppHelper.decodeText("", "");
        EventLogger.logKeyed(context, base, base + index);
    }
}
