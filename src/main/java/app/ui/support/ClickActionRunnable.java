/*
 * Runnable posted by MainTask to open a cleaner page from the main screen. Mode 0 starts
 * PhoneCleanerActivity for a result with request code 9010. Any other mode goes through
 * PageLauncher with page 5 and logs an indexed event.
 */
package app.ui.support;

import android.content.Intent;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.ui.act.PhoneCleanerActivity;

import ads2.AppHelper;
import app.analytics.EventLogger;
import app.analytics.JunkStats;
import launcher.PageLauncher;

public final class ClickActionRunnable implements Runnable {
    public final int mode;
    public final MainTask parent;

    public ClickActionRunnable(MainTask parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            case 0:
                final MainActivity activity = this.parent.activity;
                // Run from a handler post, so the activity may be gone by then; in that case
                // nothing is started.
                if (!AppHelper.isActivityGone(activity)) {
                    Intent intent = new Intent(activity, PhoneCleanerActivity.class);
                    // The result returns to MainActivity's onActivityResult with request code
                    // 9010.
                    activity.startActivityForResult(intent, 9010);
                }
                break;
            default:
                final MainActivity activity2 = this.parent.activity;
                if (!AppHelper.isActivityGone(activity2)) {
                    // Only this path logs an event; mode 0 starts the page without logging.
                    PageLauncher.launch(activity2, 5, false);
                    int junkCleanerCount = JunkStats.count;
                    EventLogger.logIndexedText(activity2, 5, ads2.AppHelper.decodeText("", ""));
                }
        }
    }
}
