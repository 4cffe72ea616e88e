package app.cleanup;

/**
 * Holds the similar-photos scan and starts or stops the cleanup scans as a whole.
 */
public abstract class ScanController {

    public static final BackupHolder instance = BackupHolder.instance;

    public static void startScan() {
        ScanHolder.scanController.advanceState();
    }

    public static void stop(int scanType) {
        ScanHolder.scanController.finish(scanType);
    }

    public static void refresh() {
        ScanController2.resetCounters();
    }
}
