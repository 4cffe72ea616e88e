/*
 * Acts as both the result callback and the dialog action callback of a file list activity.
 * onResult passes a non-empty string to handleResult; on an empty or null result it calls c_2.q
 * again with a fresh listener. isProcessing is cleared in every path, including when the activity
 * is already destroyed. onDone opens a delete dialog for the selected items unless the activity is
 * destroyed or already busy.
 */
package app.selmevio;

import android.text.TextUtils;

import app.ui.ResultCallback;
import app.dialog.ActionCallback2;
import app.dialog.FileDeleteDialog;
import app.text.TextDecoder;
import ads2.AppHelper;

import java.util.ArrayList;

public final class ScanListener implements ResultCallback, ActionCallback2 {
    public final BaseFileListActivity owner;

    public ScanListener(BaseFileListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        BaseFileListActivity current = this.owner;
        if (AppHelper.isDestroyed(current)) {
            current.isProcessing = false;
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            current.handleResult(str);
        } else {
            // A new ScanListener is passed so the next result is handled by this same logic; the
            // returned handle is kept in imageRequest.
            current.imageRequest = com.bumptech.glide.c_2.q(current, current.fileType, new ScanListener(current));
        }
        current.isProcessing = false;
    }

    @Override
    public void onDone() {
        BaseFileListActivity current = this.owner;
        // showHint is cleared on every call, even when the checks below return early.
        current.showHint = false;
        if (AppHelper.isDestroyed(current) || current.isBusy) {
            return;
        }
        ArrayList selected = current.getSelectedItems();
        if (selected.size() > 0) {
            // needsRefresh records whether every item was selected at the moment the dialog opens.
            current.needsRefresh = current.isAllItemsSelected();
            String title = TextDecoder.decodeText("",
                    "");
            FileDeleteDialog dlg = new FileDeleteDialog(
                    current, selected, 10, current.fileType, title, current);
            current.scanTask = dlg;
            // isBusy makes any later onDone return early while this dialog is up, and
            // isInitialLoad makes the next UiTaskRunnable action 0 pass deselect every item.
            current.isBusy = true;
            current.isInitialLoad = true;
            AppHelper.showDialogSafely(current, dlg);
        }
    }
}
