package callback;

/** Told when a clean ends: which clean ran and how many bytes it freed. */
public interface IndexedCallback {
    void report(int mode, long totalBytes);
}
