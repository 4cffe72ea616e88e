/*
 * Relays list selection events to the vault pick page. A removal, a cleared selection, or a change
 * in whether anything or everything is selected each refresh the page's count text. The empty view
 * is shown only when the list reports it became empty.
 */
package app.handlers;

import com.android.lib.libbase.zjuibase.SelectableItem;
import app.ui.SelectionListener;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;

// 26: the vault pick page keeps its "n selected" button and its empty view in step with the list
public final class AdapterCallback implements SelectionListener {
    private final VaultSelectActivity activity;
    private final int kind;

    public AdapterCallback(VaultSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemRemoved(SelectableItem item) {
        activity.updateCountText();
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Becoming non-empty does nothing here, so this callback never hides the empty view.
        if (isEmpty) {
            activity.showEmpty();
        }
    }

    @Override
    public void onSelectionCleared() {
        activity.updateCountText();
    }

    @Override
    public void onHasSelectionChanged(boolean hasSelection) {
        activity.updateCountText();
    }

    @Override
    public void onAllSelectedChanged(boolean isAllSelected) {
        activity.updateCountText();
    }
}
