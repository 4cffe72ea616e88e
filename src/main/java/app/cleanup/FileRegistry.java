/*
 * Counts the videos in external media whose size is at least the byte count
 * MediaFileUtils.getBytesForUnits(50) gives, and sums their sizes on a background thread.
 * runFastScan sets phase to 10, then queries MediaStore. The queued task stores the number found
 * in the inherited count field and calls finishScan. finishScan saves the total to
 * JunkCachePreferences and passes it to notifyFinished with 6.
 */
package app.cleanup;

import android.database.Cursor;
import android.provider.MediaStore;

import app.junk.prefs.JunkCachePreferences;
import app.platform2.MediaFileUtils;
import app.ui.AppContextHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Big-videos scan: sums the videos of 50 MB and more.
 */
public final class FileRegistry extends AppConfig {

    public static final FileRegistry instance = new FileRegistry();

    public final String tag = "FileRegistry";

    public Object mediaTask;

    /**
     * A single thread, so repeated scans queue one after another instead of overlapping.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runFastScan() {
        phase = 10;
        executor.execute(() -> {
            long total = 0L;
            int found = 0;
            String[] projection = {MediaStore.MediaColumns.SIZE};
            String selection = MediaStore.MediaColumns.SIZE + " >= ?";
            String[] args = {String.valueOf(MediaFileUtils.getBytesForUnits(50))};
            try (Cursor cursor = AppContextHolder.getAppContext().getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, args, null)) {
                // A null cursor skips the loop, so total and found stay 0.
                while (cursor != null && cursor.moveToNext()) {
                    total += cursor.getLong(0);
                    found++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try, so a failed query still reports whatever was counted before the
            // failure.
            count = found;
            finishScan(total);
        });
    }

    public void finishScan(long total) {
        JunkCachePreferences.INSTANCE.setLastBigVideosCleanSize(total);
        notifyFinished(total, 6);
    }
}
