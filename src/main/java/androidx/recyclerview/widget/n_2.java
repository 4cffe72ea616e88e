package androidx.recyclerview.widget;

/** A prefetch task as its comparator reads it under this name. */
public final class n_2 {
    /** Must run now. */
    public boolean a;
    /** Scroll velocity of the view. */
    public int b;
    /** Distance from the visible area to the item. */
    public int c;
    /** The list the item is prefetched for. */
    public RecyclerView d;
    /** Adapter position of the item. */
    public int e;
}
