package tracking;

import android.content.Context;

import ads2.AppHelper;
import app.analytics.EventLogger;

/** Events of the phone cleaner page. */
public final class CleanerEvents {
    private CleanerEvents() {
    }

    /** An entry was opened: 4 similar photos, 5 junk, 6 big videos, 7 screenshots. */
    public static void logItemClick(Context context, int type) {
        String base = EventLogger.buildEventName(type, AppHelper.decodeText("", ""));
        EventLogger.logDefault(context, base, base);
    }
}
