/*
 * Tells a GridLayoutManager how many columns each adapter position spans, on four screens selected
 * by the type given at construction. Header-like rows span a wider count and ordinary items take
 * one column. The owner is cast to the screen class for that type.
 */
package app.selmevio;

import androidx.recyclerview.widget.GridLayoutManager;

import ads.model.BaseStorageActivity;
import app.ui.SelectableAdapter;
import com.android.lib.libbase.zjuibase.SelectableItem;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int actionType;

    public final BaseStorageActivity owner;

    public GridSpanSizeLookup(BaseStorageActivity baseStorageActivity, int type) {
        actionType = type;
        owner = baseStorageActivity;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType;
        switch (actionType) {
            case 0:
                // A header spans the activity's zoomLevel value; for example, with zoomLevel 4 a
                // header spans 4 and each other item spans 1.
                return ((BaseMediaListActivity) owner).adapter.getItemViewType(position) == SelectableItem.TYPE_HEADER ? ((BaseMediaListActivity) owner).zoomLevel : 1;
            case 1:
                // View type 2 is the wide row on this screen and spans spanCount columns.
                return ((CleanSimilarMediaActivity) owner).adapter.getItemViewType(position) == 2 ? ((CleanSimilarMediaActivity) owner).spanCount : 1;
            case 2:
                itemViewType = ((MediaListViewActivity) owner).adapter.getItemViewType(position);
                return (itemViewType == SelectableItem.TYPE_HEADER || itemViewType == SelectableItem.TYPE_TOP_HOLDER) ? ((MediaListViewActivity) owner).spanCount : 1;
            default:
                SelectableAdapter adapter = ((VaultSelectActivity) owner).adapter;
                int viewType;
                // With no adapter yet, -1 matches neither header type, so every position spans one
                // column; header and top-holder rows span a fixed 3.
                if (adapter != null) {
                    viewType = adapter.getItemViewType(position);
                } else {
                    viewType = -1;
                }
                return (viewType == SelectableItem.TYPE_HEADER || viewType == SelectableItem.TYPE_TOP_HOLDER) ? 3 : 1;
        }
    }
}
