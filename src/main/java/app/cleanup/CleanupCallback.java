package app.cleanup;

import app.storage.ScanResultItem;

/** Told by the recovery progress dialog how the recovery of the chosen files goes. */
public interface CleanupCallback {
    void onRecoveryProgress(int loaded, int total, ScanResultItem item);

    void onRecoveryPaused();

    void onRecoveryDone();

    void onLoadFailed();
}
