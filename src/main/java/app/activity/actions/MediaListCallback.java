/*
 * Handles two events of the media list screen: a finished search input and the end of a loading
 * step. onResult applies a non-empty query, or otherwise restarts the default listing with a new
 * instance of this class as its callback, and clears searchInProgress in every case. onDone clears
 * loading, then opens a delete dialog for the selected items unless one is already open. It also
 * marks the list so that the next rebuild deselects every item.
 */
package app.activity.actions;

import java.util.ArrayList;

import android.text.TextUtils;

import ads2.AppHelper;
import app.dialog.ActionCallback2;
import app.dialog.FileDeleteDialog;
import app.ui.ResultCallback;
import app.text.TextDecoder;

import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;

public final class MediaListCallback implements ResultCallback, ActionCallback2 {
    public final MediaListViewActivity activity;

    public MediaListCallback(MediaListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        String query = (String) result;

        MediaListViewActivity self = activity;
        // When the screen is gone, only the flag is reset, so a later search is not blocked.
        if (AppHelper.isActivityGone(self)) {
            self.searchInProgress = false;
            return;
        }

        // TextUtils.isEmpty treats both null and an empty string as no query.
        if (!TextUtils.isEmpty(query)) {
            self.applySearch(query);
        } else {
            self.searchJob = com.bumptech.glide.c_2.q(
                    self,
                    self.mediaType,
                    new MediaListCallback(self)
            );
        }

        self.searchInProgress = false;
    }

    public void onDone() {
        MediaListViewActivity self = activity;

        // loading is cleared before the gone check, so it is reset even when the screen has
        // closed.
        self.loading = false;
        if (AppHelper.isActivityGone(self)) {
            return;
        }

        // dialogOpen keeps a second delete dialog from stacking on one already shown.
        if (self.dialogOpen) {
            return;
        }

        // The cast requires the adapter's selection to be an ArrayList, and an empty selection
        // opens nothing.
        ArrayList selected = (ArrayList) self.adapter.getSelectedItems();
        if (selected.size() > 0) {
            FileDeleteDialog deleteDialog = new FileDeleteDialog(
                    self,
                    selected,
                    10,
                    self.mediaType,
                    TextDecoder.decodeText("", ""),
                    self
            );

            self.deleteDialog = deleteDialog;
            self.dialogOpen = true;

            // MediaListTask's filter pass reads this flag, clears every item's selection and then
            // resets it.
            self.pendingDeselect = true;

            AppHelper.showDialogSafely(self, deleteDialog);
        }
    }
}
