package app.cleanup;

import app.storage.ScanResultItem;

public interface ScanListener {

    void onItemFound(int categoryId, int itemIndex, ScanResultItem item);

    void onItemRemoved(int categoryId, int itemIndex);

    /** A scan event: its code and message. */
    default void onEvent(long eventCode, String message) {
    }
}
