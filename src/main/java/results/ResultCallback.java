package results;

import app.storage.ScanResultItem;

/** Told of each item a delete has removed. */
public interface ResultCallback {
    void onItemDeleted(ScanResultItem item);
}
