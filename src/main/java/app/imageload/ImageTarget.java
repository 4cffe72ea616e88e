package app.imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads the notification picture; the request's listener takes the bitmap, so the target keeps nothing. */
public final class ImageTarget extends CustomTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
