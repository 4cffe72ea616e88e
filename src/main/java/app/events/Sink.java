package app.events;

/** Takes the numbers an {@link Appender} hands over, one at a time. */
public interface Sink {
    void appendItem(Appender appender, int value);
}
