package app.admanager;

/** Counts the ads the finish pages loaded, and when the last one came. */
public final class FinishAdTracker {
    public static final FinishAdTracker INSTANCE = new FinishAdTracker();

    public int loadedCount;
    public long lastLoadedAt;

    private FinishAdTracker() {
    }

    public void onAdLoaded() {
        loadedCount++;
        lastLoadedAt = System.currentTimeMillis();
    }
}
