package app.events;

/** Takes the numbers an appender writes out, one at a time. */
public interface Sink {
    void appendItem(Appender appender, int value);
}
