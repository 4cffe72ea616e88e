package posting;

import java.util.List;
import java.util.Map;

import app.ui.SelectableAdapter;

/** Hands a rebuilt row list and its header groups to the adapter on the adapter's thread. */
public final class ListUpdateTask implements Runnable {
    public final SelectableAdapter adapter;
    public final List rows;
    public final Map headers;
    /** When set, the adapter's selection state is reported to its listener after the update. */
    public final boolean notifySelection;
    public final int kind;

    public ListUpdateTask(SelectableAdapter adapter, List rows, Map headers, boolean notifySelection, int kind) {
        this.adapter = adapter;
        this.rows = rows;
        this.headers = headers;
        this.notifySelection = notifySelection;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.items.clear();
        adapter.items.addAll(rows);
        adapter.headerChildrenMap.clear();
        if (headers != null) {
            adapter.headerChildrenMap.putAll(headers);
        }
        adapter.notifyDataSetChanged();
        if (notifySelection) {
            adapter.updateSelectionState();
        }
    }
}
