package e9;

import java.util.Arrays;

/** A date or time with some of its parts left out (null), e.g. a birthday without a year. */
public final class PartialDate {
    public final Integer year;
    public final Integer month;
    public final Integer day;
    public final Integer hour;
    public final Integer minute;
    public final Integer second;

    public PartialDate(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    private Object[] parts() {
        return new Object[] {year, month, day, hour, minute, second};
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PartialDate && Arrays.equals(parts(), ((PartialDate) obj).parts());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts());
    }
}
