/*
 * The priority every LogEntry must be given; its constructor rejects null.
 */
package app.transport;

public enum LogPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
