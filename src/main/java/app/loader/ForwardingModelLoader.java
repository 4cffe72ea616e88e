/*
 * Glide model loader for Uri models with the file, content or android.resource scheme. Each load
 * gets a cache key built from the uri and a fetcher that the factory makes for that uri.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.signature.ObjectKey;

/** Loads file, content and resource uris through the fetcher its factory builds for each uri. */
public final class ForwardingModelLoader implements DataModelLoader {
    public final UriDataFactory factory;

    public ForwardingModelLoader(UriDataFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        // Non-Uri models and other schemes, such as http, are refused, so Glide tries its other
        // loaders.
        if (!(model instanceof Uri)) {
            return false;
        }
        String scheme = ((Uri) model).getScheme();
        return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The ObjectKey is built from the uri alone, so equal uris share a cache key whatever the
        // width, height or options.
        return new LoadData(new ObjectKey(uri), factory.buildFetcher(uri));
    }
}
