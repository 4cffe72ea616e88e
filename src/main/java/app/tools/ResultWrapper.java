package app.tools;

/** One row of the tool list: icon, title, subtitle, and whether it is done (selected). */
public class ResultWrapper {
    public int iconRes;
    public String title;
    public String subtitle;
    public boolean arrowVisible;
    public boolean selected;
    // the request code its permission is asked with
    public int value;

    // a permission row: a granted one is done and shows the arrow instead of its button
    public ResultWrapper(boolean granted, int requestCode, String title, int iconRes, String subtitle) {
        this.selected = granted;
        this.arrowVisible = granted;
        this.value = requestCode;
        this.title = title;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
    }
}
