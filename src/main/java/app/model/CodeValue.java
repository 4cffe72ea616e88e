/*
 * Scalar value kind that only forwards its wrapped object to ScalarValue.
 */
package app.model;

public final class CodeValue extends ScalarValue {

    public CodeValue(final Object value) {
        super(value);
    }

}
