package picker;

import android.os.Handler;
import android.os.Looper;

import app.activity.actions.CleanSimilarMediaDialogAction;
import app.storage.ScanResultItem;
import app.task.BackgroundTask;
import results.ResultCallback;

import app.dialog.DialogActions;
import app.scan.result.BaseScanResultActivity;

/** Holds the page that a helper (guide step one, a dialog, a result callback) reports back to. */
public final class YearSelectListener implements DialogActions, ResultCallback {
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
}
