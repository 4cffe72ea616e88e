/*
 * When the callback fires, opens a scan progress dialog over a copy of the activity's groupItems,
 * unless the activity already flags a dialog as showing. The dialog and the showing flag are
 * stored on the activity so other code can reach and reset them.
 */
package app.activity.actions;

import app.dialog.ActionCallback2;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import picker.YearSelectListener;
import app.dialogs.ScanProgressDialog;

import java.util.ArrayList;

public final class CleanSimilarMediaDialogAction implements ActionCallback2 {

    public final CleanSimilarMediaActivity activity;

    public CleanSimilarMediaDialogAction(CleanSimilarMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        // Repeated calls while dialogShowing is true open no second dialog.
        if (activity.dialogShowing) {
            return;
        }
        // A new list is built from groupItems, so later adds or removes on groupItems leave the
        // dialog's list unchanged.
        ArrayList itemList = new ArrayList<>(activity.groupItems);
        ScanProgressDialog dialog = new ScanProgressDialog(
                activity,
                activity.mode,
                itemList,
                new YearSelectListener(this)
        );
        activity.progressDialog = dialog;
        activity.dialogShowing = true;
        AppHelper.showDialogSafely(activity, dialog);
    }
}
