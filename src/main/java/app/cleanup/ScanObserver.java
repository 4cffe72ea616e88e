package app.cleanup;

/** Marks a screen that shows the item counts of the scan lists (it joins SummaryHolder's observers). */
public interface ScanObserver {
    /** A list of the given file type reports how many files it holds and whether any is chosen. */
    default void onListState(int type, int total, boolean hasSelection) {
    }
}
