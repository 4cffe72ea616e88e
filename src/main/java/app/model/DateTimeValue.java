/*
 * Temporal value kind with three constructors. Each one forwards a Temporal, a text or a
 * PartialDate unchanged to TemporalValue.
 */
package app.model;

import java.time.temporal.Temporal;

import e9.PartialDate;

public final class DateTimeValue extends TemporalValue {

    public DateTimeValue(final Temporal val) {
        super(val);
    }

    public DateTimeValue(final String val) {
        super(val);
    }

    public DateTimeValue(final PartialDate val) {
        super(val);
    }

}
