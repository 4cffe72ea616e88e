package app.listener;

import app.storage.ScanResultItem;

/** Follows a file action (delete, restore, move) run on the previewed items. */
public interface ActionListener {
    void onItemDeleted(ScanResultItem deletedItem);

    void onProgress(int percent, int total, ScanResultItem current);

    void onFinished();

    void onReset();
}
