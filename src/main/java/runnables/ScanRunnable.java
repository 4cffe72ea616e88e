/*
 * Saves each item of a folder recovery dialog through FileUtils, counting successes in
 * currentProgress. After each item it sends progress i+1 of totalCount. A dismissed dialog stops
 * the loop, and onTimeout closes the run after the last item.
 */
package runnables;

import java.util.List;

import app.scan2.FileUtils;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.dialog.DirMediaRecoveryProgressDialog;

/**
 * Recovers the files of a folder recovery dialog (kind 0) one by one, counting those saved and
 * reporting progress after each; the dialog finishes when all are done.
 */
public final class ScanRunnable implements Runnable {
    public final DirMediaRecoveryProgressDialog dialog;
    public final int kind;

    public ScanRunnable(DirMediaRecoveryProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        DirMediaRecoveryProgressDialog d = this.dialog;
        List items = d.items;
        int total = d.totalCount;
        d.currentProgress = 0;
        for (int i = 0; i < items.size(); i++) {
            if (d.isDismissed) {
                return;
            }
            ScanResultItem item = (ScanResultItem) items.get(i);
            // A failed save is not counted. handleException gets the path and error and returns
            // true to stop the whole run, or false to go on to the next item.
            try {
                FileUtils.saveDownloadRecord(d.getContext(), item);
                d.currentProgress++;
            } catch (Exception e) {
                e.printStackTrace();
                if (d.handleException(item.path, e)) {
                    return;
                }
            }
            BaseProgressDialog.sleepForProgress(total);
            d.sendProgressMessage(i + 1, total);
        }
        d.onTimeout();
    }
}
