package tracking;

import android.content.Context;

import app.analytics.EventLogger;

/** Events of the phone cleaner page. */
public final class CleanerEvents {
    static final String ITEM_CLICK = "cleaner_item_click";

    private CleanerEvents() {
    }

    /** An entry was opened: 4 similar photos, 5 junk, 6 big videos, 7 screenshots. */
    public static void logItemClick(Context context, int type) {
        EventLogger.logDefault(context, ITEM_CLICK, ITEM_CLICK + "_" + type);
    }
}
