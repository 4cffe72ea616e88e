package app.loader;

import android.net.Uri;

import app.manifest.TransformOptions;
import app.source.LoadOptions;

import java.io.IOException;

/** Loads and parses what a uri points at. */
public interface UriLoader {
    TransformOptions loadResource(Uri uri, LoadOptions loadOptions) throws IOException;
}
