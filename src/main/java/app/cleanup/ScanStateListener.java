package app.cleanup;

/** A screen that follows the running scan task. */
public interface ScanStateListener {
    void observeScanTask();
}
