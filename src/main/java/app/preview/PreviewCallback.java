/*
 * Routes dialog and text-input results back to a preview activity, with the kind chosen at
 * construction selecting the action in onDone. Kind 0 marks a restore as pending and shows a
 * ScanProgressDialog for the current item; any other kind marks it pending and opens the share
 * dialog. onResult applies non-empty text or reloads the preview image, and clears
 * actionInProgress on every path.
 */
package app.preview;

import android.text.TextUtils;

import java.util.ArrayList;

import app.dialog.ActionCallback2;
import callback.DialogCallback;
import app.dialogs.ScanProgressDialog;
import app.ui.ResultCallback;
import ads2.AppHelper;

/**
 * Callback that forwards dialog and input results to a preview screen.
 */
public final class PreviewCallback implements ActionCallback2, ResultCallback {

    public final int kind;
    public final BasePreviewActivity owner;

    public PreviewCallback(BasePreviewActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDone() {
        switch (kind) {
            case 0:
                BasePreviewActivity activity = owner;
                // The dialog takes a list, so the single current item is wrapped in a one-element
                // list.
                ArrayList list = new ArrayList<>();
                list.add(activity.item);
                activity.pendingRestore = true;
                // The dialog is also stored in mediaTask, which PreviewRunnable later re-adds or
                // dismisses.
                AppHelper.showDialog(activity, activity.mediaTask = new ScanProgressDialog(activity, activity.item.createdTime, list, activity.fileType, activity.getPreviewType(), new DialogCallback(activity, 24)));
                return;
            default:
                owner.pendingRestore = true;
                owner.showShareDialog();
        }
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes a String result; null counts as empty and falls through to reloading
        // the image.
        String value = (String) result;
        BasePreviewActivity activity = owner;
        // If the activity is gone, the input is dropped but actionInProgress is still reset.
        if (AppHelper.isActivityGone(activity)) {
            activity.actionInProgress = false;
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            activity.applyInput(value);
        } else {
            activity.loadPreviewImage();
        }
        activity.actionInProgress = false;
    }
}
