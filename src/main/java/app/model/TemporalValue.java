/*
 * Base for date-like values held in one of three forms: free text, a PartialDate, or a Temporal
 * kept in the final date field. Each constructor fills one form, and the other two stay null.
 * equals also requires the same concrete class, so two different subclasses with identical fields
 * never match.
 */
package app.model;

import java.time.temporal.Temporal;
import java.util.LinkedHashMap;
import java.util.Objects;

import e9.PartialDate;

public abstract class TemporalValue extends ValueBase {

    public String text;
    public PartialDate partialDate;
    /**
     * Typed Object and final, so the Temporal passed in is stored as given and cannot be replaced
     * after construction.
     */
    public final Object date;

    public TemporalValue(final String t) {
        text = t;
        date = null;
        partialDate = null;
    }

    public TemporalValue(final PartialDate pd) {
        partialDate = pd;
        text = null;
        date = null;
    }

    /**
     * text and partialDate are not assigned here, so they keep Java's default null.
     */
    public TemporalValue(final Temporal val) {
        date = val;
    }

    @Override
    public final LinkedHashMap<String, Object> toMap() {
        final var map = new LinkedHashMap<String, Object>();
        map.put("text", text);
        map.put("date", date);
        map.put("partialDate", partialDate);
        return map;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Two different subclasses with identical fields would otherwise compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final var other = (TemporalValue) obj;
        return Objects.equals(date, other.date) && Objects.equals(partialDate, other.partialDate)
                && Objects.equals(text, other.text);
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // Objects.hash accepts null elements, so a value with all three forms null still hashes
        // the same way on every call.
        return prime * result + Objects.hash(date, partialDate, text);
    }

}
