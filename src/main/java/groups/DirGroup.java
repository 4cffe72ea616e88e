package groups;

import java.util.ArrayList;

/**
 * One folder of scan results: its title, its files and their count, and its kind (0 files
 * outside folders, 1 main folders, 2 other folders, 3 empty files).
 */
public final class DirGroup {
    public final String title;
    public final ArrayList items;
    /** The same list as {@link #items}, as the list adapters read it. */
    public final Object children;
    public final int count;
    public final int kind;

    public DirGroup(String title, ArrayList items, int count, int kind) {
        this.title = title;
        this.items = items;
        this.children = items;
        this.count = count;
        this.kind = kind;
    }
}
