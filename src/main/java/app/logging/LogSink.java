package app.logging;

import app.callback.ScanState;

/**
 * Destination for scan state updates.
 */
public interface LogSink {
    /**
     * Receives each scan state update; an implementation may ignore the state.
     */
    void log(ScanState state);
}
