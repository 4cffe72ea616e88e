package app.cleanup;

import app.storage.ScanResultItem;

public interface ScanListener {

    void onItemFound(int categoryId, int itemIndex, ScanResultItem item);

    void onItemRemoved(int categoryId, int itemIndex);
}
