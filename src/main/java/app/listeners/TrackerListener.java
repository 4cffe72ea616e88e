package app.listeners;

/**
 * Follows the junk size while the deep clean scans and after it cleans.
 */
public interface TrackerListener {
    void onSizeChanged(long size);

    void onCleanSizeUpdated(long size);

    /** The size found so far while the scan runs. */
    default void onProgress(long size) {
        onSizeChanged(size);
    }
}
