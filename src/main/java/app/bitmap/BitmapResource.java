/*
 * Pairs a bitmap with the pool it belongs to; get returns the bitmap itself, and recycle hands it
 * back to the pool, doing nothing when the pool is null.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.pool.BitmapPool;

/** A bitmap and the pool it goes back to. */
public class BitmapResource {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public Bitmap get() {
        return bitmap;
    }

    public void recycle() {
        if (pool != null) {
            pool.put(bitmap);
        }
    }
}
