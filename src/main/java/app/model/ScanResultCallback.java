package app.model;

import android.os.Handler;
import android.os.Looper;

import app.selmevio.BaseMediaListActivity;
import app.storage.ScanResultItem;

/** Collects the images a media scan finds into a result list page (kind 19) and shows them at the end. */
/** Collects the screenshots a media scan finds into a result list page (kind 19) and shows them at the end. */
public final class ScanResultCallback {
    public final BaseMediaListActivity owner;
    public final int kind;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScanResultCallback(BaseMediaListActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onImageFound(ScanResultItem item, String path, long totalSize) {
        mainHandler.post(() -> owner.items.add(item));
    }

    public void onImageScanFinished(int count, long totalSize) {
        mainHandler.post(() -> {
            owner.filterItems();
        });
    }
}
