/*
 * Object value kind that hands its wrapped object straight to ObjectValue.
 */
package app.model;

public final class ContentValue extends ObjectValue {

    public ContentValue(final Object value) {
        super(value);
    }

}
