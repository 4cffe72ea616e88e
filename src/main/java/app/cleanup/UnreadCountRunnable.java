package app.cleanup;

/** Receives the text that ThumbnailLoader found for a file. */
public interface UnreadCountRunnable {
    void onResult(String result);
}
