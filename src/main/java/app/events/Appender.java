package app.events;

/** Writes a list of numbers out to a Sink. */
public interface Appender {
}
