/*
 * A Glide bitmap transformation that center-crops each picture to a fixed width and height, then
 * rounds its corners. equals, hashCode and updateDiskCacheKey all depend on the same two sizes, so
 * Glide's memory and disk caches keep one entry per size pair.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Crops a picture to the given size and rounds its corners. */
public final class RoundTransform extends BitmapTransformation {
    private static final byte[] ID = "transform.RoundTransform".getBytes(Charset.forName("UTF-8"));
    private final int width;
    private final int height;

    public RoundTransform(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are ignored; the size given to the constructor
        // decides the crop.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, width, height);
        // The corner radius is an eighth of the shorter side, but at least 1: 200 by 120 gives 15,
        // and 6 by 6 gives 1.
        return TransformationUtils.roundedCorners(pool, cropped, Math.max(1, Math.min(width, height) / 8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).width == width && ((RoundTransform) o).height == height;
    }

    @Override
    public int hashCode() {
        return (ID.length * 31 + width) * 31 + height;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Only the low 16 bits of each size go into the key, low byte first, so width 300 writes
        // 44 and then 1.
        messageDigest.update(new byte[]{(byte) width, (byte) (width >> 8), (byte) height, (byte) (height >> 8)});
    }
}
