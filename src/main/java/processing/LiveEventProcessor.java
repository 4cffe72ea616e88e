/*
 * Computes a 64-bit difference hash for each image path on one shared background thread and posts
 * the results through the event bus. start() queues the processor on a single-thread executor, so
 * processors run one after another and never in parallel. run() posts a Result for each path to
 * "process" and then, unless cancel() was called, posts the processor itself to "complete".
 * cancel() only takes effect before the next path, so a hash already being computed is still
 * posted.
 */
package processing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.libsimilar.liveeventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hashes images off the main thread: each hash goes to the "process" channel, then the
 * processor itself to "complete".
 */
public final class LiveEventProcessor implements Runnable {
    public static final int HASH_WIDTH = 9;
    public static final int HASH_HEIGHT = 8;

    /**
     * Shared by every instance, so a processor started while another runs waits until the first
     * one returns.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final List<String> paths;
    /**
     * Volatile so that a cancel() from another thread is seen by run() before the next path.
     */
    private volatile boolean cancelled;

    public LiveEventProcessor(Collection<String> paths) {
        this.paths = new ArrayList<>(paths);
    }

    public void start() {
        EXECUTOR.execute(this);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void run() {
        for (String path : this.paths) {
            if (this.cancelled) {
                return;
            }
            EventBus.getInstance().getEvent("process").post(new Result(path, hash(path)));
        }
        // Checked again so that a processor cancelled during the last hash never reports
        // completion.
        if (!this.cancelled) {
            EventBus.getInstance().getEvent("complete").post(this);
        }
    }

    /** Difference hash: 64 bits, one per pair of neighbouring grey pixels of a 9x8 thumbnail. */
    public static Long hash(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The bounds-only decode fills outWidth and outHeight without reading pixels. A
        // non-positive size means the file could not be read as an image, which gives a null hash.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample size while both sides would stay at least 64 after halving again. For
        // example, 4000x3000 stops at 32, which decodes to roughly 125x93.
        while (bounds.outWidth / (sample * 2) >= 64 && bounds.outHeight / (sample * 2) >= 64) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(decoded, HASH_WIDTH, HASH_HEIGHT, true);
        int[] pixels = new int[HASH_WIDTH * HASH_HEIGHT];
        small.getPixels(pixels, 0, HASH_WIDTH, 0, 0, HASH_WIDTH, HASH_HEIGHT);
        // createScaledBitmap can return the source itself when it already has the target size, so
        // that bitmap is recycled only once.
        if (small != decoded) {
            small.recycle();
        }
        decoded.recycle();
        long bits = 0;
        int bit = 0;
        for (int y = 0; y < HASH_HEIGHT; y++) {
            // Eight comparisons per row of nine pixels, over eight rows, give 64 bits in row-major
            // order. A bit is set when the left pixel is brighter than its right neighbour.
            for (int x = 0; x < HASH_WIDTH - 1; x++) {
                if (grey(pixels[y * HASH_WIDTH + x]) > grey(pixels[y * HASH_WIDTH + x + 1])) {
                    bits |= 1L << bit;
                }
                bit++;
            }
        }
        return bits;
    }

    private static int grey(int color) {
        // Weighted red, green and blue are integer-divided by 1000, giving 0..255. Alpha is
        // ignored.
        return (((color >> 16) & 0xff) * 299 + ((color >> 8) & 0xff) * 587 + (color & 0xff) * 114) / 1000;
    }

    /** The hash of one image; null when it could not be decoded. */
    public static final class Result {
        public final String path;
        public final Long hash;

        public Result(String path, Long hash) {
            this.path = path;
            this.hash = hash;
        }
    }
}
