/*
 * Wraps one object for ValueBase. toMap returns a fresh map whose only key is "value", and
 * equality and hashing add that object to ValueBase's same-class check.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.Objects;

/** A value holding one object. */
public abstract class ObjectValue extends ValueBase {

    public Object value;

    public ObjectValue(final Object value) {
        this.value = value;
    }

    @Override
    public LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("value", value);
        return map;
    }

    @Override
    public boolean equals(final Object obj) {
        // super.equals has already required the same runtime class, so the cast cannot fail. Two
        // null values compare equal.
        return this == obj || super.equals(obj) && Objects.equals(value, ((ObjectValue) obj).value);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(value);
    }
}
