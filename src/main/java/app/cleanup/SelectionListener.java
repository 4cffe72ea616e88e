package app.cleanup;

public interface SelectionListener {
    /**
     * @param selected new boolean state
     */
    void onSelectionChanged(boolean selected);
}
