/*
 * Handles two buttons on the white list screen. Type 0 closes the screen. Any other type marks a
 * result as pending, requests the manage storage permission, and logs an event under index 5.
 */
package app.selmevio;

import android.view.View;

import app.analytics.EventLogger;
import app.analytics.JunkStats;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.ui.act.WhiteListActivity;

public final class WhiteListClickListener implements View.OnClickListener {
    public final int actionType;

    public final WhiteListActivity activity;

    public WhiteListClickListener(WhiteListActivity whiteListActivity, int type) {
        actionType = type;
        activity = whiteListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                this.activity.finish();
                return;
            default:
                // The flag is set before the permission request begins, so it is already true when
                // control returns to the activity.
                this.activity.resultPending = true;
                this.activity.requestManageStoragePermission();
                int index = JunkStats.index;
                EventLogger.logIndexedText(this.activity, 5, AppHelper.decodeText("", ""));
                return;
        }
    }
}
