package plugin.analytics;

/** Marks the pages the analytics plugin counts. */
public interface ScanCounter {
    ScanCounter INSTANCE = new ScanCounter() {};
}
