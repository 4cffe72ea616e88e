/*
 * Turns an Integer resource id into an android.resource uri built from the id's package, type and
 * entry names, then hands that uri to the wrapped uri loader to build the load data.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

/** Loads a drawable or raw resource id through the uri loader, as an android.resource uri. */
public final class MultiLoaderWrapper implements DataModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public MultiLoaderWrapper(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        // Any Integer is accepted here; an id that does not resolve is caught later in toUri, so
        // buildLoadData can still return null for it.
        return model instanceof Integer;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = toUri((Integer) model);
        return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
    }

    private Uri toUri(int resourceId) {
        try {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + resources.getResourcePackageName(resourceId) + '/'
                    + resources.getResourceTypeName(resourceId) + '/'
                    + resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            // An id unknown to the resources gives a null uri, which buildLoadData turns into null
            // load data instead of a thrown exception.
            return null;
        }
    }
}
