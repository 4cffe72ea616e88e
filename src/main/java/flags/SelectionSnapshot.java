package flags;

import android.util.SparseBooleanArray;

/** A fixed set of the ids that were marked, taken from a builder's marks. */
public final class SelectionSnapshot {
    private final SparseBooleanArray flags;

    public SelectionSnapshot(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int id) {
        return flags.get(id);
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
