package app.listeners;

/**
 * Told when one cleanup scan step ends: the size found so far, the step and whether it failed.
 */
public interface ProgressListener {
    void onProgress(long scannedTotal, int step, boolean error);
}
