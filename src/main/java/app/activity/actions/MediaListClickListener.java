/*
 * Handles a click by closing the media list screen's pending dialog, forcing the shared check box
 * into one state and logging a page-open event. Mode 0 leaves the box unchecked and logs 1, and
 * any other mode leaves it checked and logs 2.
 */
package app.activity.actions;

import android.view.View;

import app.analytics.EventLogger;
import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;

public final class MediaListClickListener implements View.OnClickListener {

    public final int mode;
    public final MediaListViewActivity activity;

    public MediaListClickListener(MediaListViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0: {
                MediaListViewActivity owner = activity;
                AppHelper.dismissDialogSafely(owner.pendingDialog);

                // The box is written only when its state differs, so a box already in the wanted
                // state is left untouched.
                if (owner.checkBox.isChecked()) {
                    owner.checkBox.setChecked(false);
                }

                EventLogger.logPageOpen(1, owner);

                return;
            }

            default: {
                MediaListViewActivity owner = activity;
                AppHelper.dismissDialogSafely(owner.pendingDialog);

                if (!owner.checkBox.isChecked()) {
                    owner.checkBox.setChecked(true);
                }

                EventLogger.logPageOpen(2, owner);

                return;
            }
        }
    }
}
