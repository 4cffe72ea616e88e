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

    private String key;
    private String label;
    private int level;
    private boolean systemItem;
    private boolean cleaned;

    /** The package or path the entry stands for; entries of one app share it. */
    public String key() {
        return this.key != null ? this.key : this.path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return this.name;
    }

    public String getLabel() {
        return this.label != null ? this.label : this.name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Select state: 1 chosen, 0 not. */
    public int getSelectState() {
        return getType();
    }

    public void setSelectState(int state) {
        this.selected = state == 1;
    }

    public void setState(int state) {
        setSelectState(state);
    }

    /** 1 for an entry listed on its own, deeper levels for entries inside another. */
    public int level() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** An app's system cache, which the whitelist may keep. */
    public boolean isSystemItem() {
        return this.systemItem;
    }

    public void setSystemItem(boolean systemItem) {
        this.systemItem = systemItem;
    }

    public boolean isCleaned() {
        return this.cleaned;
    }

    public void setCleaned(boolean cleaned) {
        this.cleaned = cleaned;
    }

    /** Chooses (1) or drops (0) the entry. */
    public void select(int state) {
        setSelectState(state);
    }

    /** Select state: 1 chosen, 0 not. */
    public int getCheckState() {
        return getSelectState();
    }
}
