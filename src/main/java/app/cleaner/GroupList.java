package app.cleaner;

import java.util.ArrayList;

/**
 * A junk category and the entries found for it.
 */
public class GroupList {
    public final String title;
    public final ArrayList<JunkItem> children = new ArrayList<>();
    /** The same list as {@link #children}. */
    public final ArrayList<JunkItem> items = children;
    public long count;
    /** A pinned category is listed second. */
    public boolean pinned;
    /** Counts as holding entries even while items is empty. */
    public boolean nonEmpty;

    public GroupList(String title) {
        this.title = title;
    }

    /** Size of the entries in the category. */
    public long size() {
        long total = 0L;
        for (JunkItem item : this.children) {
            if (item != null) {
                total += item.getSize();
            }
        }
        return total;
    }

    public void reset() {
        this.children.clear();
        this.count = 0L;
    }
}
