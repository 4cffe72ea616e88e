/*
 * Rebuilds a MediaSectionAdapter's list from a given item list and hands the result to
 * executeInBackground. While filtering, it reuses the adapter's selectedItems list to collect
 * set-aside items. The constructor only stores its arguments; all work happens in run, on
 * whichever thread runs the task.
 */
package app.media.adapter;

import ads2.AppHelper;
import app.storage.ScanResultItem;
import com.android.lib.libbase.zjuibase.SelectableItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemListUpdateTask implements Runnable {
    public final MediaSectionAdapter adapter;
    public final boolean clear;
    public final ArrayList items;
    public final int position;

    public ItemListUpdateTask( MediaSectionAdapter adapter, ArrayList items, boolean clear, int position) {
        this.adapter = adapter;
        this.items = items;
        this.clear = clear;
        this.position = position;
    }

    @Override
    public final void run() {
        MediaSectionAdapter adapter = this.adapter;
        // Copying leaves the caller's list untouched.
        ArrayList itemList = new ArrayList(items);
        ArrayList selection = adapter.selectedItems;
        boolean shouldClear = clear;
        // With clear set, the old selection is dropped. Otherwise it is appended to the copy and
        // then emptied: items [X] with selection [Y] give [X, Y] and an empty selection.
        if (shouldClear) {
            selection.clear();
        } else {
            itemList.addAll(selection);
            selection.clear();
        }
        Iterator listIterator = itemList.iterator();
        while (listIterator.hasNext()) {
            SelectableItem item = (SelectableItem) listIterator.next();
            if (item == null) {
                continue;
            }
            // Top-holder items are added to the selection but also stay in the list, and file
            // headers are removed. With clear set, files that pass isSmallOrHiddenFile move from
            // the list into the selection. Null entries stay in the list.
            int type = item.getSelectItemType();
            if (type != SelectableItem.TYPE_TOP_HOLDER) {
                if (item instanceof ScanResultItem) {
                    if (item.isHeader()) {
                        listIterator.remove();
                    } else if (shouldClear) {
                        boolean check = AppHelper.isSmallOrHiddenFile((ScanResultItem) item);
                        if (check) {
                            selection.add(item);
                            listIterator.remove();
                        }
                    }
                }
            } else {
                selection.add(item);
            }
        }
        adapter.executeInBackground(position, itemList);
    }
}
