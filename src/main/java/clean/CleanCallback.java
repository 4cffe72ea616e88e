package clean;

/** Told by a junk, duplicate or deep clean progress dialog when the clean is over. */
public interface CleanCallback {
    void onCleanFinished(int itemCount, long totalSize);
}
