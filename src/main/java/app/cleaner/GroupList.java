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

    /** Id of the category, also the tag of its header row and the level of its arrow icon. */
    public int id;
    /** Category shown: 1 app junk, 2 downloads, 3 trash, 4 installers, 5 others, 6 useless apps. */
    public int level;
    /** Still being scanned: the header shows progress instead of a size. */
    public boolean editable;
    /** The loading row at the end of the list. */
    public boolean fixed;
    /** Whether rows of the category can be chosen one by one. */
    public boolean expandable = true;
    /** 0 while the whole category is chosen at once. */
    public int selectMode = 1;
    /** Size of the chosen entries. */
    public long totalSize;
    /** Set when the header shows the size of the chosen entries instead of the total. */
    public Object sizeLabel;
    private boolean expanded;

    public JunkItem itemAt(int index) {
        return this.children.get(index);
    }

    public int childCount() {
        return this.children.size();
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItemSelected(JunkItem item, boolean checked) {
        if (item instanceof ItemSection.Child) {
            item.setSelected(checked);
        } else if (item instanceof ItemSection) {
            for (ItemSection.Child child : ((ItemSection) item).children) {
                child.setSelected(checked);
            }
            item.setSelected(checked);
        } else {
            item.setSelected(checked);
        }
        refreshState();
    }

    /** Sums the chosen entries again. */
    public void refreshState() {
        long total = 0L;
        for (JunkItem item : this.children) {
            if (item instanceof ItemSection) {
                total += ((ItemSection) item).getSubtotal();
            } else if (item != null && item.isSelected()) {
                total += item.getSize();
            }
        }
        this.totalSize = total;
    }

    /** Drops cleaned entries and sums the rest again. */
    public void refresh() {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            JunkItem item = this.children.get(i);
            if (item == null || item.isCleaned()) {
                this.children.remove(i);
            }
        }
        refreshState();
    }

    /** Check state of the whole category: 1 every entry chosen, 0 none. */
    public int selectState;

    public boolean getExpanded() {
        return this.expanded;
    }

    /** Size of the chosen entries, the same as {@link #totalSize}. */
    public long getSelectedSize() {
        return this.totalSize;
    }

    public void setSelectedSize(long size) {
        this.totalSize = size;
    }

    /** True while the entry rows show under the header, so a change of the whole category redraws them all. */
    public boolean isAllChecked() {
        return this.expanded && !this.children.isEmpty();
    }

    public JunkItem getItem(int index) {
        return itemAt(index);
    }

    /** Chooses or drops an entry, as {@link #setItemSelected}. */
    public void setChecked(JunkItem item, boolean checked) {
        setItemSelected(item, checked);
    }
}
