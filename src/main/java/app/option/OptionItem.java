package app.option;

/** One choice of an option list; id is the value it stands for. */
public class OptionItem {
    public int iconRes;
    public String title;
    public int id;
    public String description;
    public boolean selected;

    public OptionItem(int iconRes, String title, int id, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.id = id;
        this.description = description;
    }
}
