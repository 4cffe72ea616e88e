package tracking;

/** The one progress state of the main page. */
public final class ProgressHolder {
    public static final ProgressState instance = new ProgressState();

    private ProgressHolder() {
    }
}
