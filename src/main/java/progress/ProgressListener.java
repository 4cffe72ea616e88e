package progress;

/** Told how far a long job got: as a percent, or as a size and item count with a done flag. */
public interface ProgressListener {
    default void onProgress(int progress) {
    }

    default void onProgress(long size, int count, boolean done) {
    }
}
