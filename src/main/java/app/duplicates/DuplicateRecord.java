package app.duplicates;

/** An item picked in a list together with its position. */
public final class DuplicateRecord {
    public final Object item;
    public final int position;

    public DuplicateRecord(Object item, int position) {
        this.item = item;
        this.position = position;
    }
}
