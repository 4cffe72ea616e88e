/*
 * Keeps content as either a string or a byte array: each setter fills one, clears the other and
 * records the encoding. toMap reports the bytes only by their length. equals and hashCode compare
 * the string, the byte contents and the encoding on top of the superclass's checks.
 */
package app.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import c9.ContentEncoding;

/** Content given either as text (a link or inline text) or as raw bytes, with its encoding. */
public abstract class ContentBase extends ValueBase {

    public String content;
    public byte[] bytes;
    public ContentEncoding encoding;

    /**
     * This constructor leaves content, bytes and encoding null.
     */
    public ContentBase() {}

    public ContentBase(final String value, final ContentEncoding encoding) {
        setString(value, encoding);
    }

    public ContentBase(final byte[] value, final ContentEncoding encoding) {
        setBytes(value, encoding);
    }

    public String getContent() {
        return content;
    }

    public void setBytes(final byte[] value, final ContentEncoding encoding) {
        this.content = null;
        this.bytes = value;
        this.encoding = encoding;
    }

    public void setString(final String value, final ContentEncoding encoding) {
        this.content = value;
        this.bytes = null;
        this.encoding = encoding;
    }

    @Override
    public LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        // Only the length goes into the map, so a 3-byte array shows as "length: 3" and a missing
        // array as the text "null".
        map.put("data", bytes == null ? "null" : "length: " + bytes.length);
        map.put("url", content);
        map.put("contentType", encoding);
        return map;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The cast below depends on super.equals returning false for objects that are not a
        // ContentBase.
        if (!super.equals(obj)) {
            return false;
        }
        final var other = (ContentBase) obj;
        return Objects.equals(content, other.content) && Arrays.equals(bytes, other.bytes)
                && Objects.equals(encoding, other.encoding);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array contents, matching Arrays.equals in equals, so equal
        // bytes held in different arrays give the same hash.
        return 31 * super.hashCode() + Objects.hash(content, Arrays.hashCode(bytes), encoding);
    }
}
