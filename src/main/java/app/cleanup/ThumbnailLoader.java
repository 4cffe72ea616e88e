package app.cleanup;

import android.text.TextUtils;

import ads2.AppHelper;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public final class ThumbnailLoader {

    public Object appHolder;
    public volatile Object diskCache;

    public w3.a_2 getDiskCache() {
        if (diskCache == null) {
            synchronized (this) {
                if (diskCache == null) {
                    A2.e_2 builder = null;
                    File cacheDir = ((P4.k_2) ((u3.l_2) appHolder).a).a.getCacheDir();
                    File diskDir = cacheDir == null ? null
                            : new File(cacheDir, "image_manager_disk_cache");
                    if (diskDir != null && (diskDir.isDirectory() || diskDir.mkdirs())) {
                        builder = new A2.e_2();
                        builder.d = new w3.c_2();
                        builder.c = diskDir;
                        builder.a = 250 * 1024 * 1024;  // 250 MB
                        builder.b = new H2.s_2(15);
                    }
                    diskCache = builder;
                }
                if (diskCache == null) {
                    diskCache = new h3.a_2(27);
                }
            }
        }
        return (w3.a_2) diskCache;
    }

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
            this.appHolder = new ProgressController(this, path, listener).execute(path);
        }
    }
}
