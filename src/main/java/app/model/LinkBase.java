/*
 * Holds a resource's uri on top of ValueBase. toMap returns a fresh map whose only key is "uri",
 * and equals and hashCode add the uri to the base class check.
 */
package app.model;

import java.util.LinkedHashMap;
import java.util.Objects;

/** A value that points at a resource by its uri text. */
public abstract class LinkBase extends ValueBase {

    public String uri;

    @Override
    public LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("uri", uri);
        return map;
    }

    @Override
    public boolean equals(final Object obj) {
        // The cast comes after super.equals, which has already required the same runtime class.
        // Two null uris compare equal.
        return this == obj || super.equals(obj) && Objects.equals(uri, ((LinkBase) obj).uri);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(uri);
    }
}
