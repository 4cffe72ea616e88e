/*
 * A value type over its uri text. Equality and hash follow the text, including null, so instances
 * work as map keys.
 */
package e9;

import java.util.Objects;

/** A resource's uri text. */
public final class ResourceUri {
    public final String uri;

    public ResourceUri(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResourceUri && Objects.equals(uri, ((ResourceUri) obj).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }

    @Override
    public String toString() {
        return uri;
    }
}
