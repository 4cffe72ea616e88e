/*
 * Scalar value kind that hands its object to ScalarValue unchanged.
 */
package app.model;

public final class ReferenceValue extends ScalarValue {

    public ReferenceValue(final Object value) {
        super(value);
    }

}
