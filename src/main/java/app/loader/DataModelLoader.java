package app.loader;

import com.bumptech.glide.load.model.ModelLoader;

/** A model loader the registry hands out. */
public interface DataModelLoader extends ModelLoader {
}
