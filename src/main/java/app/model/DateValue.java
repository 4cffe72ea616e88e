/*
 * Object value kind whose constructor passes its object to ObjectValue.
 */
package app.model;

public final class DateValue extends ObjectValue {

    public DateValue(final Object value) {
        super(value);
    }

}
