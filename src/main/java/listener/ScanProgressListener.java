package listener;

/** Told of a scan's progress: the size found, the scan type and whether it goes on. */
public interface ScanProgressListener {
    void onProgress(long size, int type, boolean running);
}
