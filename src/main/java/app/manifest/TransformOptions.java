package app.manifest;

import java.util.List;

/** A loaded manifest that can be narrowed to the given keys. */
public interface TransformOptions {
    Object transform(List<?> keys);
}
