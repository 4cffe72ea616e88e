/*
 * Wraps an ordered list of Glide model loaders as one loader. handles reports true when any of
 * them accepts the model, and buildLoadData asks them in list order, skipping loaders that decline
 * the model or return null load data.
 */
package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.List;

/** Several loaders for one model and data class; the first that handles a model loads it. */
public final class MultiDataModelLoader implements DataModelLoader {
    public final int kind;
    public final List<ModelLoader> loaders;
    public final Object options;

    public MultiDataModelLoader(int kind, ArrayList loaders, Object options) {
        this.kind = kind;
        this.loaders = loaders;
        this.options = options;
    }

    @Override
    public boolean handles(Object model) {
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // List order sets priority. With loaders [A, B] both handling a model, B is asked only
        // when A returns null. If every loader returns null or none handles the model, the result
        // is null.
        for (ModelLoader loader : loaders) {
            if (loader.handles(model)) {
                LoadData data = loader.buildLoadData(model, width, height, options);
                if (data != null) {
                    return data;
                }
            }
        }
        return null;
    }
}
