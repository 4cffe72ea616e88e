package app.clean2;

/**
 * Where the junk scan stands, as the scan screens observe it.
 */
public enum ScanState {
    SCANNING,
    SCAN_SUCCESS,
    SCAN_EXCEPTION
}
