package state;

/** Flags shared by the pages. */
public final class GlobalFlags {
    private GlobalFlags() {
    }

    /** Set when the user moved to another item of the played source. */
    public static volatile boolean sourceChanged;
}
