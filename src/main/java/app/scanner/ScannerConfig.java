package app.scanner;

/** Settings of the junk scanner. */
public final class ScannerConfig {
    // the log tag of the junk scan
    public static final String defaultTag = "SelmeVio";

    private ScannerConfig() {}
}
