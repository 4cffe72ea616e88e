package app.flow2;

/** An entry ordered by its key. */
public final class Keyed {
    public final long key;

    public Keyed(long key) {
        this.key = key;
    }
}
