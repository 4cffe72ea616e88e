/*
 * Shared base for adapters over a plain ArrayList of rows. It stores the scan-result activity as
 * callback and as selection listener, keeps a view type, and reports the list's size as the item
 * count; subclasses fill items and bind rows.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import app.selmevio.BaseScanResultActivity;

import java.util.ArrayList;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    public final BaseScanResultActivity callback;
    public final ArrayList items = new ArrayList();
    public final BaseScanResultActivity selectListener;
    public final int viewType;

    public BaseListAdapter(BaseScanResultActivity callback, int viewType, BaseScanResultActivity baseScanResultActivity) {
        this.callback = callback;
        this.viewType = viewType;
        this.selectListener = baseScanResultActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
