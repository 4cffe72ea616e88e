/*
 * Adapts a Glide bitmap listener to two callbacks. A ready bitmap goes to onLoaded, while a
 * failure calls onFailed with null, so the GlideException is not passed on. Both return false, so
 * Glide still delivers the result to its target.
 */
package app.imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import util.function.SwitchItem;

/**
 * Told when an image request has its bitmap, or failed.
 */
public interface ImageRequestListener extends RequestListener<Bitmap> {
    void onLoaded(Object resource);

    void onFailed(SwitchItem error);

    @Override
    default boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        onFailed(null);
        return false;
    }
}
