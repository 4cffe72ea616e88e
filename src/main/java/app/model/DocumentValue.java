/*
 * Wraps a DOM document as a value whose map form, equality and hash all go through its serialized
 * markup text. Two instances are equal when both documents are null or both serialize to identical
 * text. Trees that are alike in structure but serialize to different text count as unequal. Every
 * call to equals, hashCode and toMap serializes again, and a serialization failure surfaces from
 * those calls as an unchecked exception.
 */
package app.model;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

import aa.AdCallback;

public final class DocumentValue extends ValueBase {

    public Document document;

    public DocumentValue() {}

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        // A null document is stored as the literal string "null" rather than as a null map entry.
        map.put("value", document == null ? "null" : serializeXml(document));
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
        final var other = (DocumentValue) obj;
        // A null document matches only another null document, and a non-null one never matches
        // null.
        if (document == null) {
            if (other.document != null) {
                return false;
            }
        }
        else {
            if (other.document == null) {
                return false;
            }
            final var one = serializeXml(document);
            final var two = serializeXml(other.document);
            if (!one.equals(two)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // A null document adds 0, which agrees with equals treating two null documents as equal.
        result = prime * result + (document == null ? 0 : serializeXml(document).hashCode());
        return result;
    }

    // Serializes the document to its markup text.
    private static String serializeXml(final Document document) {
        // The property map passed to AdCallback.writeXml is empty and raw-typed, so this method
        // supplies no output settings of its own.
        final var properties = new HashMap();
        try {
            final var writer = new StringWriter();
            AdCallback.writeXml(document, writer, properties);
            return writer.toString();
        } catch (final TransformerException e) {
            // Wrapping the checked TransformerException lets equals, hashCode and toMap call this
            // without declaring it.
            throw new RuntimeException(e);
        }
    }

}
