package app.emoji;

import app.utils.DebugLog;

/** Loads the emoji font metadata off the main thread and reports to the callback. */
public interface MetadataLoader {
    void init(DebugLog callback);
}
