package results;

import app.storage.ScanResultItem;

/** Told of each item a delete has removed. */
public interface ResultCallback extends ResultListener {
    void onItemDeleted(ScanResultItem item);
}
