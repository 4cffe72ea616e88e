package listener;

import app.storage.ScanResultItem;

/** Told what became of the checked items of a scan list. */
public interface ItemCheckListener {
    void onItemDeleted(ScanResultItem item);

    void onActionCompleted(int action);

    void onActionCancelled();

    void onActionFailed();
}
