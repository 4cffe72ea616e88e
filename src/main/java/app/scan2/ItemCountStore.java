/*
 * Keeps a process-wide map from a download's identity to an item count. storeCount writes or drops
 * one entry while holding the instance's monitor, and buildKey turns a download's path, download
 * time and id into the map key. LOCK and COUNTS expose that same monitor object and map to other
 * code.
 */
package app.scan2;

import app.chatstore.DownloadFile;

import java.util.LinkedHashMap;

public final class ItemCountStore {

    public static final ItemCountStore instance = new ItemCountStore();
    public static final LinkedHashMap countsByKey = new LinkedHashMap();

    /**
     * Null files and null or empty paths are ignored. A count of zero removes the key instead of
     * storing it. The count is unboxed for the zero check, so it must be non-null.
     */
    public final synchronized void storeCount(DownloadFile downloadFile, Integer itemCount) {
        if (downloadFile != null) {
            String filePath = downloadFile.filePath;
            if (filePath == null) {
                return;
            }
            if (filePath.length() != 0) {
                String key = buildKey(downloadFile);

                if (itemCount == 0) {
                    countsByKey.remove(key);
                } else {
                    countsByKey.put(key, itemCount);
                }
            }
        }
    }

    /**
     * Example: path "/a/b.jpg", time 1000 and id 7 give "/a/b.jpg_1000_7". A null file gives
     * "null_null_null".
     */
    public static String buildKey(DownloadFile downloadFile) {
        String filePath = downloadFile != null ? downloadFile.filePath : null;
        Long downloadTime = downloadFile != null ? Long.valueOf(downloadFile.fileDownloadTime) : null;
        Long downloadId = downloadFile != null ? Long.valueOf(downloadFile.downloadId) : null;

        return filePath + "_" + downloadTime + "_" + downloadId;
    }

    /** Guards COUNTS; the same lock as storeCount's. */
    public static final Object LOCK = instance;
    public static final LinkedHashMap COUNTS = countsByKey;
}
