package app.events;

/** A source of numbers that hands them to a {@link Sink}. */
public interface Appender {
}
