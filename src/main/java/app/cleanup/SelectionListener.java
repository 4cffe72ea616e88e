package app.cleanup;

public interface SelectionListener {
    /**
     * @param selected new boolean state
     */
    void onSelectionChanged(boolean selected);

    /** Told that the stored records no longer match the media store. */
    default void onChanged(boolean changed) {
        onSelectionChanged(changed);
    }
}
