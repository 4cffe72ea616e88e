package groups;

import java.util.ArrayList;

/** Scan results of one folder; type 3 is the group without a folder. */
public class DirGroup {
    public String name;
    public ArrayList items;
    public int count;
    public int type;
    /** Newest time of the group's files; newer groups sort first. */
    public long timestamp;

    public DirGroup(String name, ArrayList items, int count, int type) {
        this.name = name;
        this.items = items;
        this.count = count;
        this.type = type;
    }
}
