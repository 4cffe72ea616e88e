package app.scan;

/** Switches of the running file scan, and the grouper that sorts its results. */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    public static final FeatureFlags flags = INSTANCE;
    public static final FeatureFlags current = INSTANCE;
    public static ScanResultGrouper grouper;

    public boolean deepScanEnabled;
    public boolean cancelled;
    public boolean enabled;
    /** Counts read "recovered" rather than "found". */
    public boolean recoveryVariant;
}
