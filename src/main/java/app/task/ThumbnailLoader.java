package app.task;

import app.color.MultiHolder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThumbnailLoader {
    /**
     * Two threads per core plus one. For example, 4 cores gives 9.
     */
    public static final int POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    public ArrayList pending = new ArrayList();
    public ExecutorService decodeExecutor;
    public ExecutorService loadExecutor;

    public MultiHolder cache;
    public ConcurrentHashMap memoryCache = new ConcurrentHashMap();

    public ArrayList listeners = new ArrayList();
    public ConcurrentLinkedQueue resultQueue = new ConcurrentLinkedQueue();

    public volatile ArrayList snapshot = new ArrayList();
    public volatile ArrayList failedPaths = new ArrayList();

    public AtomicInteger counter = new AtomicInteger();

    public int generation;
    public long lastReset;

    public boolean running;

    /**
     * Computes the hash values of the given image from a 16x16 scaled copy.
     * On success the concatenated values are stored in {@link ImageRecord#fingerprint};
     * paths that fail while decoding or hashing are recorded in {@link #failedPaths}.
     *
     * @param imageRecord Image to fingerprint; its {@code path} must be set before calling.
     * @return the hash values, placeholder values if the file decodes to no bitmap,
     *         or {@code null} if decoding or hashing failed.
     */
    public final int[] computeFingerprint(ImageRecord imageRecord) {
        int[] dctIndices = new int[64];
        Bitmap bitmap = null;
        String path = imageRecord.path;
        int width = -1;
        int height = 0;
        BitmapFactory.Options options = null;
        int sampleSize = 1;
        try {
            options = new BitmapFactory.Options();
            // The first decode reads only the dimensions, so no pixel memory is allocated for
            // large files.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
            // Takes the smaller of the two ratios so neither side drops far below 128. For
            // example, 1024x512 gives ratios 8 and 4, so the sample size is 4.
            if (width > 128 || height > 128) {
                int widthSample = Math.round(width / 128.0f);
                int heightSample = Math.round(height / 128.0f);
                if (widthSample >= heightSample) {
                    sampleSize = heightSample;
                } else {
                    sampleSize = widthSample;
                }
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
        }
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                // no bitmap: return placeholder values without storing a fingerprint
                for (int i = 0; i < 64; i++) {
                    dctIndices[i] = 3;
                }
                return dctIndices;
            }
        } catch (Exception e) {
            dctIndices = null;
        }
        // Stretches to exactly 16x16 without keeping the aspect ratio. For example, 200x100 is
        // scaled by 0.08 and 0.16.
        if (bitmap != null) {
            try {
                Bitmap scaledBitmap = null;
                try {
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    float scaleFactor = 16;
                    matrix.postScale(scaleFactor / bitmapWidth, scaleFactor / bitmapHeight);
                    scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                    // The full-size bitmap is released once the scaled copy exists.
                    bitmap.recycle();
                } catch (OutOfMemoryError e) {
                    System.gc();
                } catch (Exception e) {
                }
                // Any exception thrown while hashing is caught below and turns the result into
                // null.
                dctIndices = DctTables.DCT_MATRIX.computeDctHash(scaledBitmap);
            } catch (Exception e) {
                dctIndices = null;
            }
        }
        if (dctIndices != null) {
            // Values are joined in decimal with no separator. For example, {1, 23} becomes "123".
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < dctIndices.length) {
                builder.append(dctIndices[i]);
                i++;
            }
            imageRecord.fingerprint = builder.toString();
        }
        if (dctIndices == null) {
            this.failedPaths.add(imageRecord.path);
            return null;
        }
        return dctIndices;
    }

    /**
     * Cancels pending decodes and clears the cache, the queued results and the counters, then
     * queues a BackgroundTask. The snapshot, failedPaths and listeners are left as they are.
     */
    public final void reset() {
        if (this.decodeExecutor != null) {
            this.decodeExecutor.shutdownNow();    // cancel pending decode tasks
        }
        if (this.cache != null) {
            this.cache = null;
        }
        this.generation = 0;
        this.counter.set(0);
        this.resultQueue.clear();
        this.memoryCache.clear();
        this.pending.clear();
        // Runs on the shared single-thread executor, so it starts only after tasks queued before
        // it.
        ExecutorHolder.EXECUTOR.execute(new BackgroundTask(this, 0));
    }

    /** When this loader was made, right before its scan; the scan logs the time it took. */
    public long startTime = System.currentTimeMillis();
}
