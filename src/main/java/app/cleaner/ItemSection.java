package app.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry made of several files, each chosen on its own.
 */
public class ItemSection extends JunkItem {
    /** Its files; a file added here learns its section. */
    public final List<Child> children = new ArrayList<Child>() {
        @Override
        public boolean add(Child child) {
            child.section = ItemSection.this;
            return super.add(child);
        }

        @Override
        public void add(int index, Child child) {
            child.section = ItemSection.this;
            super.add(index, child);
        }

        @Override
        public boolean addAll(java.util.Collection<? extends Child> more) {
            for (Child child : more) {
                child.section = ItemSection.this;
            }
            return super.addAll(more);
        }
    };

    public ItemSection(String name, String tag) {
        super(name, tag);
    }

    @Override
    public boolean isSection() {
        return true;
    }

    /** One file of the section. */
    public static class Child extends JunkItem {
        public Child(String name, String tag) {
            super(name, tag);
        }

        public JunkItem getItem() {
            return this;
        }

        /** The section the file belongs to. */
        public ItemSection section;

        public JunkItem getInfo() {
            return this;
        }

        /** Same as {@link #section}. */
        public ItemSection getParent() {
            return this.section;
        }
    }

    /** 1 while every file of the section is chosen. */
    public int checkedState;

    public List<Child> getHolders() {
        return this.children;
    }

    /** Size of the chosen files. */
    public long getSubtotal() {
        long total = 0L;
        for (Child child : this.children) {
            if (child.isSelected()) {
                total += child.getSize();
            }
        }
        return total;
    }

    /** Sets the section's own size and state from its files. */
    public void refreshSize() {
        long total = 0L;
        boolean all = !this.children.isEmpty();
        for (Child child : this.children) {
            total += child.getSize();
            all &= child.isSelected();
        }
        setSize(total);
        this.checkedState = all ? 1 : 0;
        setSelected(all);
    }

    /** Same as {@link #checkedState}. */
    public int getCheckState() {
        return this.checkedState;
    }

    public void setCheckState(int state) {
        this.checkedState = state;
    }

    /** Size of all the files of the section. */
    public long getTotalSize() {
        long total = 0L;
        for (Child child : this.children) {
            total += child.getSize();
        }
        return total;
    }

    /** Sets the section's size and check state from its files, as {@link #refreshSize}. */
    public void refreshCheckState() {
        refreshSize();
    }
}
