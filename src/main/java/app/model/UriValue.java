/*
 * Wraps a mutable, nullable java.net.URI. toMap, equals and hashCode all use that one field on top
 * of the ValueBase result.
 */
package app.model;

import java.net.URI;
import java.util.LinkedHashMap;

public final class UriValue extends ValueBase {

    public URI uri;

    public UriValue() {}

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("uri", uri);
        return map;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final var other = (UriValue) obj;
        if (uri == null) {
            if (other.uri != null) {
                return false;
            }
        }
        else if (!uri.equals(other.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (uri == null ? 0 : uri.hashCode());
        // A null uri adds 0, which agrees with equals treating two null uris as equal.
        return result;
    }

}
