/*
 * Equality and the hash depend only on mediaType, so any two instances with the same type are
 * equal, whatever their subclass; two null types are equal too.
 */
package c9;

import java.util.Objects;

/** The media type of a piece of content, e.g. "image/jpeg". */
public class ContentEncoding {
    public final String mediaType;

    public ContentEncoding(final String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof ContentEncoding && Objects.equals(mediaType, ((ContentEncoding) obj).mediaType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mediaType);
    }

    @Override
    public String toString() {
        // Returns the raw type, which is null when it was built with null.
        return mediaType;
    }
}
