// Stand-in for Firebase's JSON encoder configuration: the encoders registered per class.
package com.google.firebase.encoders.json;

import java.util.HashMap;
import java.util.Map;

public final class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean skipNulls;

    public JsonDataEncoderBuilder register(Class<?> type, Object encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}
