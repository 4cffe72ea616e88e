package listeners;

/** Told when a scan starts or stops running. */
public interface ProgressListener {
    void onScanProgress(boolean isScanning);
}
