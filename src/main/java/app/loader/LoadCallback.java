package app.loader;

import android.os.Handler;
import android.os.Looper;

import app.selmevio.BaseMediaListActivity;
import app.storage.ScanResultItem;
import app.video.VideoScanHandler;

/** Collects the videos a media scan finds into a result list page (kind 18) and shows them at the end. */
public final class LoadCallback implements VideoScanHandler {
    public final BaseMediaListActivity owner;
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadCallback(BaseMediaListActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onVideoFound(ScanResultItem item, String path, long totalSize) {
        mainHandler.post(() -> owner.items.add(item));
    }

    @Override
    public void onScanFinished(long totalSize) {
        mainHandler.post(() -> {
            owner.filterItems();
        });
    }
}
