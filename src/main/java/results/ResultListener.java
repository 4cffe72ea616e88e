package results;

/** Told how many items and bytes a finished delete removed. */
public interface ResultListener {
    void onResult(int count, long bytes);
}
