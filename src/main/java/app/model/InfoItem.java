package app.model;

/** One row of a preview's file details: a title and its value. */
public final class InfoItem {
    public final String title;
    public final String value;

    public InfoItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        return title + ": " + value;
    }
}
