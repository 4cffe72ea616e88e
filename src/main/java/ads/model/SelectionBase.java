/*
 * Adapter base for date-grouped scan results. A DateItem header owns the ScanResultItems modified
 * on the same day. removeItemAndUpdateSelection deletes an item from the backup list while keeping
 * header membership and header selection consistent. Background work goes to a single-thread
 * executor, so tasks from executeInBackground run one at a time in the order they are submitted.
 */
package ads.model;

import app.color.ExecutorTask;

import app.ui.SelectableAdapter;

import com.android.lib.libbase.zjuibase.SelectableItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads2.AppHelper;

import app.storage.ScanResultItem;

import dates.DateItem;

import app.util.ListUtils;

public abstract class SelectionBase extends SelectableAdapter {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public boolean belongsToHeader(SelectableItem header, SelectableItem item) {
        // Only a DateItem header paired with a ScanResultItem can match, and the test is
        // AppHelper.isSameDay on the header timestamp and the item's modified time. Any other pair
        // of types returns false.
        return header instanceof DateItem && item instanceof ScanResultItem && AppHelper.isSameDay(((DateItem) header).timestamp, ((ScanResultItem) item).modifiedTime);
    }

    public final boolean removeItemAndUpdateSelection(ScanResultItem item, int type) {
        // An empty backup list is first filled from items, so the removal works on a full copy.
        // listItems is the same list object as backupItems, so edits go straight into it.
        boolean backupEmpty = ListUtils.isEmpty(this.backupItems);
        ArrayList listItems = this.backupItems;
        if (backupEmpty) {
            listItems.addAll(this.items);
        }

        boolean updateHeaders;
        // Only types 30 and 40 update header bookkeeping; any other type removes the item alone.
        switch(type) {
            case 30:
            case 40:
                updateHeaders = true;
                break;
            default:
                updateHeaders = false;
        }

        // List.remove uses equals and removes only the first match. Its result is what the method
        // returns, whether or not the header update runs.
        boolean removed = listItems.remove(item);
        if (updateHeaders) {
            Set keySet = this.headerChildrenMap.keySet();
            if (!keySet.isEmpty()) {
                Iterator iterator = keySet.iterator();

                while(iterator.hasNext()) {
                    SelectableItem header = (SelectableItem)iterator.next();
                    // Only the first header that owns the item is updated; the loop breaks after
                    // it.
                    if (this.belongsToHeader(header, item)) {
                        List children;
                        if (ListUtils.isNotEmpty((children = (List)this.headerChildrenMap.get(header)))) {
                            children.remove(item);
                            if (ListUtils.isEmpty(children)) {
                                // A header left with no children is dropped from the list as well,
                                // though it stays a key in headerChildrenMap.
                                listItems.remove(header);
                            } else {
                                Iterator childIterator = children.iterator();

                                // header stays selected only while all of its children are selected
                                boolean allSelected;
                                // For example, children [selected, unselected] give false, and
                                // [selected, selected] give true.
                                while(true) {
                                    if (!childIterator.hasNext()) {
                                        allSelected = true;
                                        break;
                                    }

                                    SelectableItem child = (SelectableItem)childIterator.next();
                                    if (!child.isSelect()) {
                                        allSelected = false;
                                        break;
                                    }
                                }

                                header.setSelect(allSelected);
                            }
                        }
                        break;
                    }
                }
            }
        }

        return removed;
    }

    public final void executeInBackground(int mode, List list) {
        // The task receives this adapter, the list and the mode, with fixed arguments 4 and false.
        ExecutorTask task = new ExecutorTask(this, list, mode, 4, false);
        executor.execute(task);
    }
}
