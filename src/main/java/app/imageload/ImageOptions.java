package app.imageload;

import com.bumptech.glide.request.RequestOptions;

/** Glide options of the notification picture. */
public final class ImageOptions extends RequestOptions {
    public RequestOptions withSize(int width, int height) {
        return override(width, height);
    }
}
