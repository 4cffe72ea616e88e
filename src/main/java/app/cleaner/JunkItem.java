package app.cleaner;

import java.io.File;

/**
 * One entry of a junk category: its name, the category tag it belongs to, where it lies, its size
 * and whether it is chosen for cleaning. Java getters, so that callers may read it as properties
 * or call the methods.
 */
public class JunkItem {
    private String name;
    private final String tag;
    private String path = "";
    private long size;
    private boolean selected;

    public JunkItem() {
        this("", "");
    }

    public JunkItem(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return this.tag;
    }

    /** The category the entry is shown under. */
    public String parentName() {
        return this.tag;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String filePath() {
        return this.path;
    }

    public File getFile() {
        return new File(this.path);
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long size() {
        return this.size;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSection() {
        return false;
    }

    public boolean isGroup() {
        return isSection();
    }

    /** Select state: 1 chosen, 0 not. */
    public int getType() {
        return this.selected ? 1 : 0;
    }

    public int type() {
        return getType();
    }
}
