package app.storage;

import app.dialog.DialogActions;
import app.scan.ScanState;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;

// 28: the leave prompt of the vault pick page while it loads; leave stops the load and closes the page
public final class ExitCallback implements DialogActions {
    private final VaultSelectActivity activity;
    private final int kind;

    public ExitCallback(VaultSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAction2() {
    }

    @Override
    public void onItemClick(int value) {
        if (kind == 28) {
            ScanState.cancelled = true;
            activity.finish();
        }
    }
}
