package app.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.H_2;
import androidx.recyclerview.widget.l0_2;

import com.android.lib.libbase.zjuibase.SelectableItem;
import com.applovin.impl.G_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Selection adapter over SelectableItem rows. headerChildrenMap maps each header to the rows after it
 * and is rebuilt by every setItems call.
 */
public abstract class SelectableAdapter extends H_2 {
    public final ArrayList items = new ArrayList();
    public final LinkedHashMap headerChildrenMap = new LinkedHashMap();
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * created on a looper thread.
     */
    public final Handler handler = new Handler();
    public final ArrayList backupItems = new ArrayList();
    public SelectionListener listener;

    // Recomputes the all-selected, any-selected and empty states and reports them to the listener.
    public final void updateSelectionState() {
        LinkedHashMap headerChildren = new LinkedHashMap(this.headerChildrenMap);
        boolean hasSelected;
        boolean allSelected;

        // Header pass. It stops once both a selected and an unselected header have been seen,
        // since neither flag can change after that. With no headers, the row pass decides.
        if (headerChildren.size() > 0) {
            hasSelected = false;
            allSelected = true;
            for (SelectableItem headerItem : (Set<SelectableItem>) headerChildren.keySet()) {
                if (headerItem == null) continue;
                if (!headerItem.isSelect()) {
                    allSelected = false;
                    if (hasSelected) {
                        break;
                    }
                } else {
                    hasSelected = true;
                    if (!allSelected) {
                        break;
                    }
                }
            }
        } else {
            hasSelected = false;
            allSelected = true;
        }

        ArrayList currentItems = new ArrayList(this.items);
        // Row pass. Any selected row sets hasSelected, any unselected row clears allSelected, and
        // the loop ends once both are settled.
        if (currentItems.size() > 0) {
            for (SelectableItem currentItem : (ArrayList<SelectableItem>) currentItems) {
                if (currentItem == null) continue;

                // The top holder is skipped unless it is the only row. In that case nothing is
                // selectable, so allSelected becomes false.
                if (currentItem.getSelectItemType() == SelectableItem.TYPE_TOP_HOLDER) {
                    if (currentItems.size() != 1) continue;
                } else {
                    if (currentItem.isSelect()) {
                        hasSelected = true;
                        if (!allSelected) {
                            break;
                        }
                        continue;
                    }

                    if (!hasSelected) {
                        allSelected = false;
                        continue;
                    }
                }

                allSelected = false;
                break;
            }
        } else {
            // An empty list reports neither all nor any selected, overriding the header pass.
            allSelected = false;
            hasSelected = false;
        }

        if (this.listener != null) {
            this.listener.onAllSelectedChanged(allSelected);
            this.listener.onHasSelectionChanged(hasSelected);
        }

        if (currentItems.size() == 0) {
            if (this.listener != null) {
                this.listener.onEmptyStateChanged(true);
            }
        } else {
            SelectableItem firstItem = (SelectableItem) currentItems.get(0);
            if (firstItem != null && firstItem.getSelectItemType() == SelectableItem.TYPE_TOP_HOLDER) {
                if (this.listener != null) {
                    // A list holding only the top holder counts as empty: size 1 gives 1 - 1 == 0.
                    this.listener.onEmptyStateChanged((currentItems.size() - 1) == 0);
                }
            } else {
                if (this.listener != null) {
                    this.listener.onEmptyStateChanged(false);
                }
            }
        }
    }

    public final void checkAnySelected() {
        ArrayList currentItems = new ArrayList(this.items);
        // Only hasSelection is reported. An empty list sends no callback at all, and unlike
        // updateSelectionState, rows must be non-null here.
        if (currentItems.size() <= 0) {
            return;
        }
        boolean hasSelected = false;
        Iterator iterator = currentItems.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else if (((SelectableItem) iterator.next()).isSelect()) {
                hasSelected = true;
                break;
            }
        }
        if (this.listener != null) {
            this.listener.onHasSelectionChanged(hasSelected);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SelectableItem firstItem = getItemAt(position);
        if (firstItem != null) {
            return firstItem.getSelectItemType();
        }
        return 0;
    }

    public final SelectableItem getItemAt(int index) {
        // The index must not be negative; indices at or past the end give null, which
        // getItemViewType maps to type 0.
        if (index < this.items.size()) {
            return (SelectableItem) this.items.get(index);
        }
        return null;
    }

    public final List getSelectedItems() {
        ArrayList selectedItems = new ArrayList();
        Iterator iterator = new ArrayList(this.items).iterator();
        while (iterator.hasNext()) {
            SelectableItem item = (SelectableItem) iterator.next();
            // Headers and the top holder are never returned, even when marked selected.
            if (item != null && !item.isHeader() && item.getSelectItemType() != SelectableItem.TYPE_TOP_HOLDER && item.isSelect()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    public final void selectAll(boolean selected) {
        ArrayList items = new ArrayList(this.items);
        Iterator iterator = items.iterator();
        // Every row is set, including headers and the top holder, and rows must be non-null. The
        // listener receives selected for both flags without a recompute, so an empty list still
        // reports selected.
        while (iterator.hasNext()) {
            ((SelectableItem) iterator.next()).setSelect(selected);
        }
        notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onAllSelectedChanged(selected);
            this.listener.onHasSelectionChanged(selected);
        }
    }

    @Override
    public void onBindViewHolder(l0_2 holder, int position) {
        SelectableItem item = (SelectableItem) this.items.get(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            bindHeaderViewHolder(headerHolder, item);
            // A new listener is created on every bind, so it always refers to the row at this
            // position.
            headerHolder.headerView.setOnClickListener(new ActionClickListener(this, item, 0));
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            bindItemViewHolder(itemHolder, item, position);
            if (itemHolder.clickTarget != null) {
                itemHolder.clickTarget.setOnClickListener(new ActionClickListener(this, item, 1));
            }
        }
    }

    @Override
    public final l0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only TYPE_HEADER uses the header layout. Every other type, including the top holder,
        // goes through getItemLayoutId.
        if (viewType == SelectableItem.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutId(), parent, false);
            return createHeaderViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createItemViewHolder(viewType, view);
    }

    // Abstract methods for handling UI bindings
    public abstract int getHeaderLayoutId();
    public abstract HeaderViewHolder createHeaderViewHolder(View view);
    public abstract void bindHeaderViewHolder(HeaderViewHolder holder, SelectableItem header);

    public abstract int getItemLayoutId(int viewType);
    public abstract ItemViewHolder createItemViewHolder(int viewType, View view);
    public abstract void bindItemViewHolder(ItemViewHolder holder, SelectableItem item, int position);

    public final void toggleSelect(SelectableItem item) {
        item.setSelect(!item.isSelect());
        List children = (List) this.headerChildrenMap.get(item);
        // children is non-null only for headers, which push their new state to every child. A
        // plain row only flips itself.
        if (children != null) {
            Iterator iterator = new ArrayList(children).iterator();
            while (iterator.hasNext()) {
                ((SelectableItem) iterator.next()).setSelect(item.isSelect());
            }
        }
        notifyDataSetChanged();

        // A deselection rules out all-selected. Any-selected is recomputed because other rows may
        // still be selected.
        if (!item.isSelect()) {
            if (this.listener != null) {
                this.listener.onAllSelectedChanged(false);
            }
            checkAnySelected();
            return;
        }

        if (this.listener != null) {
            this.listener.onHasSelectionChanged(true);
        }

        // All-selected is judged by headers alone. With no headers, no all-selected callback is
        // sent.
        if (this.headerChildrenMap.size() > 0) {
            boolean isAllSelected = true;
            Iterator iterator = this.headerChildrenMap.keySet().iterator();
            while (iterator.hasNext()) {
                if (!((SelectableItem) iterator.next()).isSelect()) {
                    isAllSelected = false;
                    break;
                }
            }
            if (this.listener != null) {
                this.listener.onAllSelectedChanged(isAllSelected);
            }
        }
    }

    public final void restoreItems() {
        this.items.clear();
        // The backup is emptied afterwards, so a second call leaves the list empty.
        // headerChildrenMap is left as it is.
        this.items.addAll(this.backupItems);
        this.backupItems.clear();
        notifyDataSetChanged();
        updateSelectionState();
    }

    public abstract boolean belongsToHeader(SelectableItem header, SelectableItem item);
    public void toggleSelectWithHeader(SelectableItem item) {
        item.setSelect(!item.isSelect());
        boolean allSelected = true;

        // A deselected row, or one without a header, always leaves its header unselected.
        if (item.isSelect() && item.getHeader() != null) {
            List children = (List) this.headerChildrenMap.get(item.getHeader());
            if (children != null) {
                Iterator iterator = new ArrayList(children).iterator();
                while (iterator.hasNext()) {
                    SelectableItem child = (SelectableItem) iterator.next();
                    if (!child.isSelect()) {
                        allSelected = false;
                        break;
                    }
                }
            }
        } else {
            allSelected = false;
        }

        List itemsCopy = new ArrayList(this.items);
        Iterator iterator;
        SelectableItem headerItem;

        iterator = itemsCopy.iterator();
        while (iterator.hasNext()) {
            headerItem = (SelectableItem) iterator.next();
            // Only the first header that belongsToHeader accepts is updated.
            if (headerItem != null && headerItem.isHeader() && belongsToHeader(headerItem, item)) {
                headerItem.setSelect(allSelected);
                break;
            }
        }
        notifyDataSetChanged();

        // A full recompute runs only when this toggle completed its group; otherwise all-selected
        // is false outright.
        if (!item.isSelect() || !allSelected) {
            if (this.listener != null) {
                this.listener.onAllSelectedChanged(false);
            }
            checkAnySelected();
            return;
        }
        updateSelectionState();
    }

    public final void removeSelectedItems(boolean shouldNotify) {
        // The live items list is not changed here. Each removal is reported at once, and the
        // filtered copy goes to a task posted on handler.
        ArrayList items = new ArrayList(this.items);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectableItem item = (SelectableItem) iterator.next();
            if (item != null && item.isSelect()) {
                iterator.remove();
                if (this.listener != null) {
                    this.listener.onItemRemoved(item);
                }
            }
        }
        this.handler.post(new G_2(this, items, shouldNotify, 3));
    }

    public final void setItems(List newItems, boolean hasHeader) {
        this.items.clear();
        this.items.addAll(newItems);

        Map headerMap = new LinkedHashMap();
        // Nulls, and rows before the first header, get no header and join no group.
        if (hasHeader) {
            SelectableItem currentHeader = null;
            List currentChildren = null;
            Iterator iterator = newItems.iterator();
            while (iterator.hasNext()) {
                SelectableItem item = (SelectableItem) iterator.next();
                if (item == null) continue;

                if (item.isHeader()) {
                    currentHeader = item;
                    List children = new ArrayList();
                    headerMap.put(item, children);
                    currentChildren = children;
                } else if (currentChildren != null) {
                    // Example: [H1, a, b, H2, c] maps H1 to [a, b] and H2 to [c], and each row
                    // records its header.
                    item.setHeader(currentHeader);
                    currentChildren.add(item);
                }
            }
        }

        // The map is rebuilt even when hasHeader is false. It is then empty, so the header logic
        // is skipped.
        this.headerChildrenMap.clear();
        this.headerChildrenMap.putAll(headerMap);
        notifyDataSetChanged();
        updateSelectionState();
    }

}
