package app.listener;

import app.cleanup.CleanupCallback;
import app.storage.ScanResultItem;

/** Follows a file action (delete, restore, move) run on the previewed items. */
public interface ActionListener extends CleanupCallback {
    void onItemDeleted(ScanResultItem deletedItem);

    void onProgress(int percent, int total, ScanResultItem current);

    void onFinished();

    void onReset();

    // The restore dialog reports through CleanupCallback.
    @Override
    default void onRecoveryProgress(int loaded, int total, ScanResultItem item) {
        onProgress(loaded, total, item);
    }

    @Override
    default void onRecoveryPaused() {
    }

    @Override
    default void onRecoveryDone() {
        onFinished();
    }

    @Override
    default void onLoadFailed() {
        onReset();
    }
}
