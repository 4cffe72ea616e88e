/*
 * A Runnable that performs one of ten deferred jobs on a target stored as Object, chosen by kind,
 * so UI updates, deletion loops and callback fan-out can all be posted through one type. Most
 * kinds cast target to one specific type and pass arg as a position, progress or status value.
 * Kinds 1 and 7 walk a dialog's item list, report progress after each item, and stop early with
 * the dialog dismissed once that dialog's executor is shut down. The two extra constructors fix
 * kind 8 for a PageController and kind 9 for a copied list of EmojiCompat init callbacks.
 */
package app.ads.callbacks;

import android.ab.cf.view.AnimatedProgressBar;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import androidx.emoji2.text.EmojiCompat;

import com.android.lib.libbase.zjuibase.SelectableItem;
import com.google.android.gms.common.api.internal.zabq;

import ads2.AppHelper;
import app.util4.AppUtils;
import app.color.DispatchingAnimatorListener;
import app.cleanup.SummaryHolder;
import app.core2.UtilsKt;
import app.dialog.FileDeleteDialog;
import app.dialog.TimedDialog;
import app.dialogs.ScanProgressDialog;
import app.storage.RecordDao;
import app.storage.RecordStore;
import app.storage.ScanResultItem;
import app.work.DispatchListener;
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity;

import app.listener.ItemCheckListener;
import results.ResultCallback;
import refresh.DelayedRefreshTask;
import progress.ProgressListener;
import paging.PageController;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class DispatchRunnable implements Runnable {
    /**
     * Values 0 to 8 select a case. Any other value, including the 9 set by the list constructor,
     * takes the default branch that notifies the EmojiCompat callbacks.
     */
    public final int kind;
    /**
     * Its meaning depends on kind. It can be a number appended to a toast, the throttle value and
     * second progress argument in the deletion kinds, a scroll or page position, a progress value,
     * or 1 for success in the callback kind.
     */
    public final int arg;
    public final Object target;

    public DispatchRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(int arg, PageController target) {
        this.kind = 8;
        this.arg = arg;
        this.target = target;
    }

    /**
     * The list is null-checked and then copied, so later changes to the caller's list do not
     * change which callbacks get notified.
     */
    public DispatchRunnable(List list, int arg, Throwable error) {
        this.kind = 9;
        AppUtils.checkNotNull(list, "initCallbacks cannot be null");
        this.target = new ArrayList(list);
        this.arg = arg;
    }

    @Override
    public final void run() {
        int value = this.arg;
        switch (this.kind) {
            case 0:
                // Duration 1 is Toast.LENGTH_LONG. The activity is reached through the task's host
                // and then that host's own host.
                Toast.makeText((TestSelmeVioActivity) ((MediaScanTask) this.target).host.host, AppHelper.decode("", "") + value, 1).show();
                return;
            case 1:
                FileDeleteDialog fileDeleteDialog = (FileDeleteDialog) this.target;
                try {
                    // count grows only for non-null items, so the index passed to deleteItem skips
                    // nulls. For items [a, null, b] the calls use 0 and then 1.
                    Iterator iterator = fileDeleteDialog.items.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        SelectableItem item = (SelectableItem) iterator.next();
                        // The check runs before each item. A shutdown stops the loop at the next
                        // item and dismisses the dialog without calling markFinished.
                        if (fileDeleteDialog.executor.isShutdown()) {
                            AppHelper.dismissDialogSafely(fileDeleteDialog);
                            return;
                        }
                        if (item == null) {
                            continue;
                        }
                        ScanResultItem deleteItem = FileDeleteDialog.deleteItem(fileDeleteDialog, count);
                        TimedDialog.throttle(value);
                        count++;
                        fileDeleteDialog.sendProgress(count, value);
                        ItemCheckListener itemCheckListener = fileDeleteDialog.callback;
                        if (itemCheckListener != null) {
                            itemCheckListener.onItemAdded(deleteItem);
                        }
                        try {
                            // If saving the summary fails, the error is printed and the loop
                            // continues with the next item.
                            SummaryHolder.summary.save(fileDeleteDialog.type, fileDeleteDialog.kind, deleteItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    fileDeleteDialog.markFinished();
                    com.bumptech.glide.d_2.k(fileDeleteDialog.kind == 2, true);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ItemCheckListener errorListener = fileDeleteDialog.callback;
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                }
                return;
            case 2:
                DelayedRefreshTask delayedRefreshTask = (DelayedRefreshTask) this.target;
                // The layout's delayed load-more finish, through its public call.
                delayedRefreshTask.layout.finishLoadMore(0, delayedRefreshTask.enabled, delayedRefreshTask.noMoreData);
                return;
            case 3:
                // The listener is read from the DispatchListener's target and may be null; in that
                // case nothing happens.
                ProgressListener progressListener = (ProgressListener) ((DispatchListener) this.target).target;
                if (progressListener != null) {
                    progressListener.onProgress(value);
                    return;
                }
                return;
            case 4:
                ((zabq) this.target).f(value);
                return;
            case 5:
                ((androidx.recyclerview.widget.RecyclerView) this.target).smoothScrollToPosition(value);
                return;
            case 6:
                ((AnimatedProgressBar) this.target).setProgress(value);
                return;
            case 7:
                ScanProgressDialog scanProgressDialog = (ScanProgressDialog) this.target;
                int deleted = 0;
                // Works like kind 1 but deletes the files itself. Entries that are not
                // ScanResultItem are skipped, and a shutdown executor dismisses the dialog and
                // ends the run.
                for (SelectableItem entry : (ArrayList<SelectableItem>) scanProgressDialog.items) {
                    if (!scanProgressDialog.executor.isShutdown()) {
                        ScanResultItem scanResultItem = entry instanceof ScanResultItem ? (ScanResultItem) entry : null;
                        if (scanResultItem == null) {
                            continue;
                        }
                        boolean removed = false;
                        try {
                            File file = new File(scanResultItem.path);
                            // removed stays false if deletion throws. In that case the database
                            // cleanup and deleteMediaFile below are skipped for this item.
                            removed = UtilsKt.deleteFileOrDocument(scanProgressDialog.owner2, file);
                            // Records keyed by the path are removed only when fileCount is 4 and
                            // the file was actually deleted.
                            if (scanProgressDialog.fileCount == 4 && removed) {
                                RecordDao.getInstance().deleteByKey(scanResultItem.path);
                                RecordStore.getInstance().deleteRecord(scanResultItem.path);
                            }
                            AppHelper.deleteMediaFile(scanResultItem.path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TimedDialog.throttle(value);
                        deleted++;
                        scanProgressDialog.sendProgress(deleted, value);
                        long createdTime = scanResultItem.createdTime;
                        Handler handler = scanProgressDialog.handler;
                        Message message = handler.obtainMessage();
                        // The handler gets message 111 carrying the item's created time when
                        // deletion succeeded, or 0 when it did not. A failed delete therefore
                        // sends 0L.
                        message.obj = Long.valueOf(removed ? createdTime : 0L);
                        message.what = 111;
                        handler.sendMessage(message);
                        ResultCallback itemListener = scanProgressDialog.callback;
                        if (itemListener != null) {
                            itemListener.onItemDeleted(scanResultItem);
                        }
                        try {
                            SummaryHolder.summary.save(scanProgressDialog.itemCount, scanProgressDialog.fileCount, scanResultItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    AppHelper.dismissDialogSafely(scanProgressDialog);
                    return;
                }
                // Reached only after the loop has passed over every item without finding the
                // executor shut down.
                scanProgressDialog.markFinished();
                int fileType = scanProgressDialog.fileCount;
                com.bumptech.glide.d_2.k(fileType != 6, fileType == 7);
                return;
            case 8:
                ((PageController) this.target).setPage(value);
                return;
            default:
                // Default kind: an arg of 1 calls onInitialized on each callback in list order;
                // any other value calls onFailed(null) on each.
                ArrayList callbacks = (ArrayList) this.target;
                int size = callbacks.size();
                if (value == 1) {
                    for (int index = 0; index < size; index++) {
                        ((EmojiCompat.InitCallback) callbacks.get(index)).onInitialized();
                    }
                    return;
                } else {
                    for (int index = 0; index < size; index++) {
                        ((EmojiCompat.InitCallback) callbacks.get(index)).onFailed(null);
                    }
                    return;
                }
        }
    }
}
