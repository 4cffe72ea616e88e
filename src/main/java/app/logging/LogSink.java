package app.logging;

import app.callback.LogEvent;

/**
 * Destination for scan state updates.
 */
public interface LogSink {
    /**
     * Receives each scan state update; an implementation may ignore the state.
     */
    void log(LogEvent state);
}
