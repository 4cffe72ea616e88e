package app.cleanup;

/**
 * Holds the shared ScanController2 instance.
 */
public abstract class ScanHolder {

    public static final ScanController2 scanController = new ScanController2();
}
