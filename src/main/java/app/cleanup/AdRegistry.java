/*
 * Sums the sizes of the images MediaStore lists under a Screenshots folder on its own single
 * thread, stores the total and the count in the junk-cache preferences, and reports the total to
 * listeners through notifyFinished with step 7.
 */
package app.cleanup;

import android.database.Cursor;
import android.provider.MediaStore;

import app.junk.prefs.JunkCachePreferences;
import app.ui.AppContextHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screenshots scan: sums the images kept in a screenshots folder.
 */
public final class AdRegistry extends AppConfig {

    public static final AdRegistry instance = new AdRegistry();

    public final String tag = "AdRegistry";

    public Object mediaTask;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runSession() {
        // Marked running before the work is queued, so a refresh in between does not set the phase
        // back to idle.
        phase = 10;
        executor.execute(() -> {
            long total = 0L;
            int found = 0;
            String[] projection = {MediaStore.MediaColumns.SIZE};
            String selection = MediaStore.MediaColumns.DATA + " LIKE ?";
            // Matches any image path containing a Screenshots folder, at any depth.
            String[] args = {"%/Screenshots/%"};
            try (Cursor cursor = AppContextHolder.getAppContext().getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args, null)) {
                // A null cursor skips the loop, so the scan reports a total of 0.
                while (cursor != null && cursor.moveToNext()) {
                    long size = cursor.getLong(0);
                    total += size;
                    // Rows of size 0 add nothing and are not counted.
                    if (size > 0L) found++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored and reported even after a failed query, with whatever was summed up to that
            // point.
            count = found;
            JunkCachePreferences.INSTANCE.setLastScreenShotsCleanSize(total);
            JunkCachePreferences.INSTANCE.setFileCount(found);
            notifyFinished(total, 7);
        });
    }

    /** Lets the next round scan the screenshots again. */
    public void refresh() {
        // A running scan keeps its phase; a finished one goes back to idle.
        if (phase != 10) phase = 0;
    }
}
