/*
 * Holds the one process-wide ScanHolder, built with argument 1, that FileScanner locks and resets
 * for each scan.
 */
package app.scan;

import app.scan.ScanHolder;

public abstract class SharedScanState {
    public static final ScanHolder state = new ScanHolder(1);
}
