/*
 * Receives each updated ScanResultItem singly, plus a separate argument-less reset call.
 */
package app.cleanup;

import app.storage.ScanResultItem;

public interface ItemListener {

    void onItemUpdated(ScanResultItem item);

    void onReset();
}
