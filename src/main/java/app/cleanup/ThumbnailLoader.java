/*
 * Supplies a lazily created image disk cache and resolves text per path. It answers from the
 * shared ScanCounter.cache map when the path is there, and otherwise starts a ProgressController.
 */
package app.cleanup;

import android.text.TextUtils;

import ads2.AppHelper;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class ThumbnailLoader {

    public Object appHolder;
    public volatile Object diskCache;

    /**
     * Double-checked locking on the volatile field builds the cache once. It uses a 250 MB
     * DiskLruCacheWrapper in the app cache dir, or a DiskCacheAdapter when the directory can't be
     * made or the wrapper is null.
     */
    public com.bumptech.glide.load.engine.cache.DiskCache getDiskCache() {
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    com.bumptech.glide.load.engine.cache.DiskCache builder = null;
                    File cacheDir = app.ui.AppContextHolder.getAppContext().getCacheDir();
                    File diskDir = cacheDir == null ? null
                            : new File(cacheDir, "image_manager_disk_cache");
                    if (diskDir != null && (diskDir.isDirectory() || diskDir.mkdirs())) {
                        builder = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(diskDir, 250 * 1024 * 1024);  // 250 MB
                    }
                    diskCache = builder;
                }
                if (diskCache == null) {
                    diskCache = new com.bumptech.glide.load.engine.cache.DiskCacheAdapter();
                }
            }
        }
        return (com.bumptech.glide.load.engine.cache.DiskCache) diskCache;
    }

    /**
     * Cache hits call listener.onResult synchronously, with decoded fallback text when the stored
     * value is empty; a null path always goes to ProgressController.
     */
    public void loadImage(String path, UnreadCountRunnable listener) {
        String cached = null;
        if (path != null) {
            if (ScanCounter.cache == null) ScanCounter.cache = new ConcurrentHashMap();
            cached = (String) ScanCounter.cache.get(path);
        }
        if (cached != null) {
            String result = null;
            if (path != null) {
                if (ScanCounter.cache == null) ScanCounter.cache = new ConcurrentHashMap();
                result = (String) ScanCounter.cache.get(path);
            }
            if (TextUtils.isEmpty(result)) {
                result = AppHelper.decodeText("", "");
            }
            listener.onResult(result);
        } else {
            // The value execute returns is kept in appHolder.
            this.appHolder = new ProgressController(this, path, listener).execute(path);
        }
    }
}
