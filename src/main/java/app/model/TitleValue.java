/*
 * Scalar value kind that only passes its object on to ScalarValue.
 */
package app.model;

public final class TitleValue extends ScalarValue {

    public TitleValue(final Object value) {
        super(value);
    }

}
