/*
 * Reads a media file's duration in the background with MediaMetadataRetriever and formats it with
 * AppHelper.formatDuration. On the main thread it stores the text in ScanCounter.cache under path,
 * then hands it to listener. The file read is the first execute argument, while the cache key is
 * the constructor's path. A failure or a missing duration yields an empty string, which is cached
 * and reported like any other text.
 */
package app.cleanup;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.concurrent.ConcurrentHashMap;

import ads2.AppHelper;

/** Reads a media file's play length off the main thread, keeps its text in ScanCounter.cache and reports it. */
public final class ProgressController extends AsyncTask<String, Void, String> {
    public final ThumbnailLoader loader;
    public final String path;
    public final UnreadCountRunnable listener;

    public ProgressController(ThumbnailLoader loader, String path, UnreadCountRunnable listener) {
        this.loader = loader;
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(paths[0]);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes as millisecond text; a value that is not an int makes parseInt
            // throw, and the catch below turns that into the empty string.
            return millis == null ? "" : AppHelper.formatDuration(Integer.parseInt(millis));
        } catch (Exception e) {
            return "";
        } finally {
            try {
                // release may itself throw; that is swallowed so the text already chosen is still
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(String text) {
        if (path != null) {
            // The cache is created on first use here, and later results are added to the same map.
            if (ScanCounter.cache == null) ScanCounter.cache = new ConcurrentHashMap();
            ScanCounter.cache.put(path, text);
        }
        if (listener != null) {
            listener.onResult(text);
        }
    }
}
