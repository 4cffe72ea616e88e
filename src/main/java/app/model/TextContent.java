/*
 * Content holder that adds a separate text field to ContentBase. Setting new bytes or a new string
 * through the overriding setters clears text, so an old text never outlives a content change made
 * that way. getContent returns the inherited content field directly.
 */
package app.model;

import java.util.LinkedHashMap;

import c9.ContentEncoder;
import c9.ContentEncoding;

public final class TextContent extends ContentBase {

    /**
     * No constructor assigns this field, so it starts null and is set only by direct assignment.
     */
    public String text;

    public TextContent() {}

    public TextContent(final String value, final ContentEncoding encoding) {
        super(value, encoding);
    }

    public TextContent(final byte[] value, final ContentEncoding encoding) {
        super(value, encoding);
    }

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        // The map starts from the base entries, so text is appended after them.
        final var map = super.toMap();
        map.put("text", text);
        return map;
    }

    @Override
    public final String getContent() {
        return content;
    }

    @Override
    public final void setBytes(final byte[] value, final ContentEncoding encoding) {
        // The encoding must be a ContentEncoder, or the cast throws ClassCastException before the
        // base update runs and before text is cleared.
        super.setBytes(value, (ContentEncoder) encoding);
        text = null;
    }

    @Override
    public final void setString(final String value, final ContentEncoding encoding) {
        super.setString(value, (ContentEncoder) encoding);
        // text is cleared after the base update, so it is null whenever this setter returns
        // normally.
        text = null;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final var other = (TextContent) obj;
        // A null text matches only a null text, on top of the base equality check.
        if (text == null) {
            if (other.text != null) {
                return false;
            }
        }
        else if (!text.equals(other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (text == null ? 0 : text.hashCode());
        return result;
    }

}
