package app.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry made of several files, each chosen on its own.
 */
public class ItemSection extends JunkItem {
    public final List<Child> children = new ArrayList<>();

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
    }
}
