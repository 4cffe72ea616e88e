package app.video;

import app.storage.ScanResultItem;

/** Told of each video a media scan finds and of the total size when it ends. */
public interface VideoScanHandler {
    void onVideoFound(ScanResultItem item, String path, long totalSize);

    void onScanFinished(long totalSize);
}
