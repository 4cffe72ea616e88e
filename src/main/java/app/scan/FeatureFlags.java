package app.scan;

/** The one state of the running file scan, under the names its users read it by. */
public final class FeatureFlags {
    public static final ScanResultGrouper INSTANCE = new ScanResultGrouper();
    public static final ScanResultGrouper instance = INSTANCE;
    public static final ScanResultGrouper flags = INSTANCE;
    public static final ScanResultGrouper current = INSTANCE;
    public static final ScanResultGrouper grouper = INSTANCE;
}
