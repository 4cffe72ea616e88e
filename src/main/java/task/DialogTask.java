/*
 * Walks the dialog's items and, for each ScanResultItem, deletes the file, drops its records, and
 * sends step progress and a freed byte count through the dialog; onTimeout ends a full run.
 */
package task;

import android.os.Message;

import java.io.File;

import ads2.AppHelper;
import app.core2.UtilsKt;
import app.storage.RecordDao;
import app.storage.RecordStore;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.ui.dialog.JunkDuplicateCleanProgressDialog;

/** Deletes the similar photos of a duplicate clean dialog (kind 4) one by one, adding each deleted file's size to the cleaned total. */
public final class DialogTask implements Runnable {
    public final JunkDuplicateCleanProgressDialog dialog;
    public final int kind;

    public DialogTask(JunkDuplicateCleanProgressDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        // total counts all entries while done counts only ScanResultItem ones, so when other
        // entries are present the last progress stays below total.
        int total = dialog.items.size();
        int done = 0;
        for (Object entry : dialog.items) {
            // A shut-down executor stops the clean: the dialog is dismissed and onTimeout is not
            // reached.
            if (dialog.executor.isShutdown()) {
                AppHelper.dismissDialogSafely(dialog);
                return;
            }
            if (!(entry instanceof ScanResultItem)) {
                continue;
            }
            ScanResultItem item = (ScanResultItem) entry;
            long freed = 0L;
            try {
                File file = new File(item.path);
                if (file.exists()) {
                    // Records are dropped and the size counted only when the delete succeeds; the
                    // media entry is removed whenever the file existed.
                    if (UtilsKt.deleteFileOrDocument(dialog.getContext(), file)) {
                        freed = item.sizeBytes;
                        RecordDao.getInstance().deleteByKey(item.path);
                        RecordStore.getInstance().deleteRecord(item.path);
                    }
                    AppHelper.deleteMediaFile(item.path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseProgressDialog.sleepForProgress(total);
            done++;
            dialog.sendProgressMessage(done, total);
            // Message 111 carries this item's freed bytes, 0 when nothing was deleted, for the
            // handler to add to the total.
            Message message = dialog.progressHandler.obtainMessage(111, Long.valueOf(freed));
            dialog.progressHandler.sendMessage(message);
        }
        dialog.onTimeout();
    }
}
