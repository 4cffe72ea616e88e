/*
 * Walks the dialog's item list in order, saving a record for each item and reporting index plus
 * one of total after each save. A failed save is counted in failedCount unless handleLoadError
 * treats the error as blocking. A blocking error stops the loop and posts mode 1 to handler2. When
 * every item is done the dialog is marked finished and the last item's fileCount is stored in
 * RemoteConfig.
 */
package app.dialog;

import java.util.ArrayList;

import ads.model.BaseStorageActivity;
import ads2.ImageFileUtils;
import ads2.Logger2;
import app.config.RemoteConfig;
import ads2.AppHelper;
import app.cleanup.CleanupCallback;
import app.scan2.FileUtils;
import app.storage.ScanResultItem;

/**
 * Saves every item of a {@link ScanProgressDialog2} one by one, reporting
 * progress after each; on an unexpected error the dialog's callback is
 * notified. Mode 1 shows the option dialog instead.
 */
public final class ScanRunnable implements Runnable {

    private final int mode;
    private final ScanProgressDialog2 target;

    public ScanRunnable(ScanProgressDialog2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        ScanProgressDialog2 dialog = this.target;
        switch (this.mode) {
            case 0:
            {
                Throwable failure;
                BaseStorageActivity prev = dialog.callback;
                int total = dialog.total;
                ArrayList<ScanResultItem> itemArr = dialog.items;
                // Reset for each run, so the count covers only this pass.
                dialog.failedCount = 0;
                try {
                    int targetId = 0;
                    while (true) {
                        // The size is read again each round, so items added to the list during the
                        // run are also saved.
                        int size = itemArr.size();
                        // This local reads the dialog's mode for each item and shadows the
                        // runnable's own mode field.
                        int mode = dialog.mode;
                        if (targetId >= size) {
                            // Called only after every index was processed; an early return after a
                            // blocking error skips it.
                            dialog.markFinished();
                            boolean flag = false;
                            if (mode == 2) {
                                flag = true;
                            }
                            com.bumptech.glide.d_2.k(flag, true);
                            // With an empty list this index is -1, so get throws and the outer
                            // catch reports onLoadFailed.
                            int lastIdx = itemArr.size() - 1;
                            Object mark = itemArr.get(lastIdx);
                            // Skips a null last element.
                            if (mark instanceof ScanResultItem) {
                                RemoteConfig.getInstance().setLastRecoveryFileType(((ScanResultItem) mark).fileCount);
                                RemoteConfig.getInstance().saveConfig();
                            }
                            return;
                        } else {
                            ScanResultItem element = itemArr.get(targetId);
                            boolean result;
                            try {
                                FileUtils.saveDownloadRecord(dialog.getContext(), element);
                                result = true;
                            } catch (Exception saved) {
                                saved.printStackTrace();
                                String tag = "";
                                // A null element gives handleLoadError an empty path.
                                if (element != null) {
                                    tag = element.path;
                                }
                                boolean handled = dialog.handleLoadError(saved, tag);
                                if (handled) {
                                    // The remaining items are abandoned and the dialog is not
                                    // marked finished.
                                    dialog.handler2.post(new ScanRunnable(dialog, 1));
                                    return;
                                }
                                result = false;
                            }
                            Logger2.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + targetId + AppHelper.decodeText("", "") + element.path + AppHelper.decodeText("", "") + result);
                            if (!result) {
                                dialog.failedCount++;
                            } else if (mode == 2
                                       && dialog.item == null) {
                                // In mode 2 this keeps, in dialog.item, the first successfully
                                // saved item that is not a supported image, has scanState 0 and
                                // has both counts below 5120; once it is set, later items are not
                                // checked.
                                ImageFileUtils imageUtils = ImageFileUtils.INSTANCE;
                                boolean supported = imageUtils.isSupportedImageFile(element.path);
                                if (!supported) {
                                    if ((element.scanState == 0)
                                        && (element.itemCount < 5120)
                                        && (element.selectedCount < 5120)) {
                                        dialog.item = element;
                                    }
                                }
                            }
                            // Blocks this thread for each item for a time set by the total, e.g.
                            // 100 ms per item when there are 15 items.
                            TimedDialog.throttle(total);
                            int j = targetId + 1;
                            // Reports the items done so far, e.g. 3 of 10 after the third item.
                            dialog.sendProgress(j, total);
                            targetId++;
                        }
                    }
                } catch (Exception saveEx) {
                    failure = saveEx;
                }
                // Reached only through the catch, since every normal exit from the loop returns.
                failure.printStackTrace();
                if (prev != null) {
                    // The stored callback must implement CleanupCallback.
                    CleanupCallback listener = (CleanupCallback) prev;
                    listener.onLoadFailed();
                }
                return;
            }
            default:
                // Builds the action variant of OptionDialog, which uses layout dialog_action2.
                OptionDialog optionDialog = new OptionDialog(this.target.owner, 1);
                optionDialog.show();
        }
    }
}
