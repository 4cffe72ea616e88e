package app.model;

import java.util.LinkedHashMap;

/** Base of the typed values: equal when of the same class, each subclass comparing its own fields. */
public abstract class ValueBase {

    public abstract LinkedHashMap<String, Object> toMap();

    @Override
    public boolean equals(final Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
