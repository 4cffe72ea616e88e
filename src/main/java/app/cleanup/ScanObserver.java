package app.cleanup;

/** Marks a screen that shows the item counts of the scan lists (it joins SummaryHolder's observers). */
public interface ScanObserver {
}
