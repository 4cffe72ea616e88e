/*
 * Scalar value kind that only forwards its object to ScalarValue.
 */
package app.model;

public final class LabelValue extends ScalarValue {

    public LabelValue(final Object value) {
        super(value);
    }

}
