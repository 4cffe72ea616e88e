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
}
