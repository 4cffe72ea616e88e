/*
 * Scalar value kind that passes its object straight to ScalarValue.
 */
package app.model;

public final class IdValue extends ScalarValue {

    public IdValue(final Object value) {
        super(value);
    }

}
