/*
 * Receives an item and its adapter position. ItemClickListener calls it after selecting the item.
 */
package app.media.adapter;

import app.storage.ScanResultItem;

public interface OnItemActionListener {

    void onItemAction(ScanResultItem scanResultItem, int position);
}
