package picker;

import app.storage.ScanResultItem;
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

    @Override
    public void onResult(int count, long bytes) {
    }
}
