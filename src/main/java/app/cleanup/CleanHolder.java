package app.cleanup;

/**
 * Holds the shared SelmeVioState instance.
 */
public abstract class CleanHolder {

    public static final SelmeVioState state = new SelmeVioState();
}
