/*
 * Scalar value kind whose constructor only forwards its object to ScalarValue.
 */
package app.model;

public final class NoteValue extends ScalarValue {

    public NoteValue(final Object value) {
        super(value);
    }

}
