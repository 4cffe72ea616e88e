package app.model;

/** A value holding one plain text or number. */
public abstract class ScalarValue extends ObjectValue {

    public ScalarValue(final Object value) {
        super(value);
    }
}
