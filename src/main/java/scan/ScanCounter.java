package scan;

import listeners.ProgressListener;

/** Takes a scan progress listener off the registry. */
public interface ScanCounter {
    void unregister(ProgressListener listener);
}
