package app.cleaner;

/**
 * A junk file or folder of a category (logs, temp files, empty folders, caches, leftovers).
 */
public class CategoryItem extends JunkItem {
    public CategoryItem(String name, String tag) {
        super(name, tag);
    }
}
