/*
 * Receives results for a media list activity. A path result either runs a text search or restarts
 * a load. A completion opens a progress dialog over the selected items. Both paths write the
 * activity's shared processing and loadFinished flags, which ActionClickListener checks before it
 * starts a new run.
 */
package app.selmevio;

import android.text.TextUtils;

import ads2.AppHelper;
import app.callback.CallbackHandler;
import app.dialog.ActionCallback2;
import app.dialogs.ScanProgressDialog;
import app.storage3.StorageScanCallback;

import java.util.ArrayList;
import java.util.List;

public final class ContactSearchCallback implements ActionCallback2, StorageScanCallback {
    public final BaseMediaListActivity activity;

    public ContactSearchCallback(BaseMediaListActivity baseMediaListActivity) {
        this.activity = baseMediaListActivity;
    }

    @Override
    public void onPathSelected(String str) {
        // processing is cleared whether or not the activity is still alive, so the flag is never
        // left set after this call returns.
        if (AppHelper.isActivityGone(this.activity)) {
            this.activity.processing = false;
        } else {
            if (!TextUtils.isEmpty(str)) {
                this.activity.searchWithText(str);
            } else {
                // With no text, a new request is started with a fresh callback of this class, and
                // the request is kept on the activity.
                this.activity.glideRequest = com.bumptech.glide.c_2.q(this.activity, this.activity.getMediaType(), new ContactSearchCallback(this.activity));
            }
            this.activity.processing = false;
        }
    }

    @Override
    public void onDone() {
        // Runs only while loadFinished is false, so a second completion does not open a second
        // dialog.
        if (!this.activity.loadFinished) {
            List selectedItems = this.activity.adapter.getSelectedItems();
            long lastUpdate = this.activity.lastUpdate;
            int mediaType = this.activity.getMediaType();
            CallbackHandler handler = new CallbackHandler(this.activity, 17);
            ScanProgressDialog dialog = this.activity.dialogHolder = new ScanProgressDialog(this.activity, lastUpdate, (ArrayList) selectedItems, mediaType, 10, handler);
            // Both flags are set before the dialog is shown; loadFinished also blocks new
            // processing runs from the click listener.
            this.activity.loadFinished = true;
            this.activity.deselectPending = true;
            AppHelper.showDialogSafely(this.activity, dialog);
        }
    }
}
