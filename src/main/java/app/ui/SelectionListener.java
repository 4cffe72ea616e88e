/*
 * Callbacks through which SelectableAdapter reports removed rows, empty state, and changes to
 * any-selected and all-selected.
 */
package app.ui;

import com.android.lib.libbase.zjuibase.SelectableItem;

public interface SelectionListener {
    void onItemRemoved(SelectableItem item);

    void onEmptyStateChanged(boolean isEmpty);

    void onSelectionCleared();

    void onHasSelectionChanged(boolean hasSelection);

    void onAllSelectedChanged(boolean isAllSelected);
}
