package picker;

import android.os.Handler;
import android.os.Looper;

import app.activity.actions.CleanSimilarMediaDialogAction;
import app.storage.ScanResultItem;
import app.task.BackgroundTask;
import results.ResultCallback;

import app.dialog.DialogActions;
import app.filelist.FileItem;
import app.filelist.PopupHost;
import app.scan.result.BaseScanResultActivity;
import app.selmevio.BaseMediaListActivity;
import app.cleanup.AppExecutors;
import app.tasks.AdManager;
import com.applovin.impl.G_2;
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity;
import util.PositiveListener;

/** Holds the page that a helper (guide step one, a dialog, a result callback, a size filter, the finish page's prompt) reports back to. */
public final class YearSelectListener implements DialogActions, ResultCallback, PopupHost, PositiveListener {
    public final Object target;

    public YearSelectListener(Object target) {
        this.target = target;
    }

    /** Keeps the page open. */
    @Override
    public void onAction2() {
    }

    /** The leave prompt was confirmed: a scan page closes. */
    @Override
    public void onItemClick(int value) {
        if (target instanceof BaseScanResultActivity) {
            ((BaseScanResultActivity) target).finish();
        }
    }

    /** The page reloads its whole list once the delete ends. */
    @Override
    public void onItemDeleted(ScanResultItem item) {
    }

    /** The similar photos are deleted: their page refreshes its list. */
    @Override
    public void onResult(int count, long bytes) {
        if (target instanceof CleanSimilarMediaDialogAction) {
            new Handler(Looper.getMainLooper()).post(new BackgroundTask(this, 3));
        }
    }

    /** A size filter choice: the media list keeps the files in that range. */
    @Override
    public void onOptionSelected(int itemType, FileItem item) {
        BaseMediaListActivity page = (BaseMediaListActivity) target;
        page.sizeFilter = item.type;
        page.loadData2();
    }

    /** The finish page's prompt closed: it counts as answered and the page closes. */
    @Override
    public void onPositive() {
        AdManager manager = AdManager.getInstance((RecoveryFinishActivity) target);
        AppExecutors.io.execute(new G_2(manager.getStore(), manager.key, true, 5));
        ((RecoveryFinishActivity) target).closeScreen();
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void show() {
    }
}
