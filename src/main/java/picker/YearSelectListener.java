package picker;

/** Holds the page that a helper (guide step one, a dialog, a result callback) reports back to. */
public final class YearSelectListener {
    public final Object target;

    public YearSelectListener(Object target) {
        this.target = target;
    }
}
