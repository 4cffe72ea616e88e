/*
 * Runs through a clean dialog's items on its own thread, deleting each listed file that exists and
 * reporting progress after each one. The dialog's executor, handler and item list are shared with
 * this task. Stopping the executor makes the task dismiss the dialog and stop, and onTimeout is
 * called only after every item has been handled.
 */
package worker;

import android.os.Message;

import java.io.File;

import ads2.AppHelper;
import app.core2.UtilsKt;
import app.storage.RecordDao;
import app.storage.RecordStore;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.ui.dialog.JunkCommonCleanProgressDialog;

/** Deletes the files of a junk clean dialog (kind 7) one by one, adding each file's size to the cleaned total. */
public final class CleanTask implements Runnable {
    public final JunkCommonCleanProgressDialog dialog;
    public final int kind;

    public CleanTask(int total, int kind, JunkCommonCleanProgressDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The total counts every entry, including any that are not ScanResultItem, which are
        // skipped below without adding to done.
        int total = dialog.items.size();
        int done = 0;
        for (Object entry : dialog.items) {
            // Checked before each item, so a shutdown stops the work between files; this path
            // returns before onTimeout.
            if (dialog.executor.isShutdown()) {
                AppHelper.dismissDialogSafely(dialog);
                return;
            }
            if (!(entry instanceof ScanResultItem)) {
                continue;
            }
            ScanResultItem item = (ScanResultItem) entry;
            boolean cleaned = false;
            try {
                File file = new File(item.path);
                if (file.exists()) {
                    if (UtilsKt.deleteFileOrDocument(dialog.getContext(), file)) {
                        cleaned = true;
                        // Database records are removed only when the delete succeeded, keyed by
                        // the file's path.
                        RecordDao.getInstance().deleteByKey(item.path);
                        RecordStore.getInstance().deleteRecord(item.path);
                    }
                    // Runs whenever the file existed, even if the delete failed.
                    AppHelper.deleteMediaFile(item.path);
                }
            } catch (Exception e) {
                // A failure is printed and the item still counts toward progress, with cleaned
                // left false.
                e.printStackTrace();
            }
            BaseProgressDialog.sleepForProgress(total);
            done++;
            dialog.sendProgressMessage(done, total);
            if (cleaned) {
                // Message 111 carries the file's size as a Long and is sent only for deleted
                // files, so failed deletes add nothing to the total.
                Message message = dialog.progressHandler.obtainMessage(111, Long.valueOf(item.sizeBytes));
                dialog.progressHandler.sendMessage(message);
            }
        }
        dialog.onTimeout();
    }
}
