// Stand-in for Firebase's JSON writer context: writes plain values; objects as their quoted text.
package com.google.firebase.encoders.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonValueObjectEncoderContext {
    public final Writer writer;
    private final boolean skipNulls;

    /**
     * Ignores the encoder maps and fallback; Firebase instead encodes objects with their class's
     * registered encoder.
     */
    public JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, Object> objectEncoders,
            Map<Class<?>, Object> valueEncoders, Object fallbackEncoder, boolean skipNulls) {
        this.writer = writer;
        this.skipNulls = skipNulls;
    }

    public JsonValueObjectEncoderContext add(Object value) throws IOException {
        if (value == null) {
            if (!skipNulls) writer.write("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            writer.write(value.toString());
        } else {
            writer.write('"' + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"');
        }
        return this;
    }

    public void close() throws IOException {
        writer.flush();
    }
}
