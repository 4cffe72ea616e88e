package app.measurement.lifecycle;

import app.loader.ModelLoaderFactory;

/** Builds the loader that turns a string model (a path or url) into a bitmap. */
public interface StringBitmapFactory extends ModelLoaderFactory {
}
