package app.encoder;

import java.io.File;

/** Writes a loaded resource to a cache file. */
public interface ResourceEncoder {
    int getStrategyType(EncodeOptions encodeOptions);

    boolean encode(Object data, File file, EncodeOptions encodeOptions);
}
