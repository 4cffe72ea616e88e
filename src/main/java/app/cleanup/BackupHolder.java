/*
 * Finds near-duplicate photos among the images MediaStore lists, newest first, on its own single
 * thread. Each photo gets a 64-bit difference hash, cached by path across scans, and joins the
 * first group whose first hash lies within MAX_DISTANCE differing bits; otherwise it starts a new
 * group. Every photo in a group except the first adds its size to the total. Groups of one are
 * dropped, and the group count and total are stored and reported through notifyFinished with step
 * 4.
 */
package app.cleanup;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.junk.prefs.JunkCachePreferences;
import app.ui.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Similar-photos scan: groups the photos whose 8x8 difference hashes are close
 * and sums the size of every photo in a group but the first.
 */
public final class BackupHolder extends AppConfig {

    public static final BackupHolder instance = new BackupHolder();

    /** Image path to its difference hash. */
    public static final ConcurrentHashMap<String, Long> cache = new ConcurrentHashMap<>();

    /** Groups of similar image paths, keyed by the first path of each group. */
    public static final ConcurrentHashMap<String, List<String>> backups = new ConcurrentHashMap<>();

    /**
     * Largest number of differing hash bits that still counts as similar, out of 64.
     */
    private static final int MAX_DISTANCE = 5;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private volatile boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void runSession(boolean force) {
        // Without force, a scan already running is left alone rather than queued a second time.
        if (!force && phase == 10) return;
        phase = 10;
        cancelled = false;
        executor.execute(this::scan);
    }

    /** Cancels a running scan and leaves it idle. */
    public void startCleanTask() {
        // The scan loop checks this before each photo and returns without notifying listeners.
        cancelled = true;
        phase = 0;
    }

    public void refresh() {
        if (phase != 10) phase = 0;
    }

    public void resume() {
        // Moves the scan controller on only while this scan is idle.
        if (phase == 0) ScanHolder.scanController.advanceState();
    }

    public void reset() {
        backups.clear();
        phase = 0;
    }

    private void scan() {
        List<String> paths = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = AppContextHolder.getAppContext().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                sizes.add(cursor.getLong(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backups.clear();
        List<Long> groupHashes = new ArrayList<>();
        List<String> groupKeys = new ArrayList<>();
        long total = 0L;
        for (int i = 0; i < paths.size(); i++) {
            // A cancelled scan leaves backups partly filled and does not report a result.
            if (cancelled) return;
            String path = paths.get(i);
            if (path == null) continue;
            Long hash = cache.get(path);
            if (hash == null) {
                // A photo that cannot be decoded is skipped without caching, so it is tried again
                // on the next scan.
                hash = differenceHash(path);
                if (hash == null) continue;
                cache.put(path, hash);
            }
            int match = -1;
            for (int g = 0; g < groupHashes.size(); g++) {
                // Compared only with each group's first hash, and the first group within range
                // wins; for example, hashes differing in bits 0 and 3 give a bit count of 2, which
                // joins that group.
                if (Long.bitCount(groupHashes.get(g) ^ hash) <= MAX_DISTANCE) {
                    match = g;
                    break;
                }
            }
            if (match < 0) {
                groupHashes.add(hash);
                groupKeys.add(path);
                List<String> group = new ArrayList<>();
                group.add(path);
                backups.put(path, group);
            } else {
                backups.get(groupKeys.get(match)).add(path);
                total += sizes.get(i);
            }
        }
        for (String key : groupKeys) {
            // A group holding only its first photo has no duplicates and is removed.
            if (backups.get(key).size() < 2) backups.remove(key);
        }
        // Counts groups, not duplicate photos.
        count = backups.size();
        JunkCachePreferences.INSTANCE.setLastDuplicateCleanSize(total);
        notifyFinished(total, 4);
    }

    private static Long differenceHash(String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a reduced scale based on the shorter side; a 4000x3000 photo asks for a
            // factor of 3000/64 = 46.
            options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 64);
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) return null;
            // Nine columns, so each of the 8 compared columns has a right neighbour.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
            long hash = 0L;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    hash <<= 1;
                    // Bits are shifted in row by row, so the top-left comparison ends in the
                    // highest bit; a bit is 1 when a pixel is brighter than the one to its right.
                    if (gray(small.getPixel(x, y)) > gray(small.getPixel(x + 1, y))) hash |= 1L;
                }
            }
            // The scaled bitmap can be the same object as the source, so it is recycled only if it
            // differs.
            if (small != bitmap) small.recycle();
            bitmap.recycle();
            return hash;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    private static int gray(int color) {
        // Weighted mix of red, green and blue; for example, pure red 0xFF0000 gives 255*30/100 =
        // 76.
        return ((color >> 16 & 0xff) * 30 + (color >> 8 & 0xff) * 59 + (color & 0xff) * 11) / 100;
    }
}
