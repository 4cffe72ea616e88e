package app.analytics;

import android.content.Context;

import ads2.AppHelper;

/** Events of the cleaner pages (types 4 similar, 5 junk, 6 big videos, 7 screenshots) and of the scan pages. */
public final class JunkStats {
    public static int flags;
    public static int count;
    public static int index;

    private JunkStats() {
    }

    /** A cleaner page's files were picked for cleaning. */
    public static void logSelected(Context context, int type) {
        String base = AppHelper.decodeText("", "");
        EventLogger.logKeyed(context, base, base + type);
    }

    /** A scan ended (found) or was left before its end. */
    public static void logScanResult(Context context, int type, boolean found) {
        String base = EventLogger.buildEventName(type, AppHelper.decodeText("", ""));
        String suffix = found ? AppHelper.decodeText("", "") : AppHelper.decodeText("", "");
        EventLogger.logIfValid(context, EventLogger.notifyEvent, base, base.concat(suffix));
    }
}
