package app.cleanup;

import app.work.Analytics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the shared Analytics instance.
 */
public abstract class SummaryHolder {

    public static final Analytics summary = new Analytics();

    public static final SummaryHolder INSTANCE = new SummaryHolder() {
    };

    public final CopyOnWriteArrayList<ResultListener> resultListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ContentListener> contentListeners = new CopyOnWriteArrayList<>();

    /** Sizes of the scanned folders, the same map as {@link BackupHolder#cache}. */
    public static final java.util.concurrent.ConcurrentHashMap<String, Long> cache = BackupHolder.cache;

    /** How many delete jobs finished, by media type and kind ("type:kind"). */
    public final java.util.concurrent.ConcurrentHashMap<String, Integer> results = new java.util.concurrent.ConcurrentHashMap<>();

    public void recordResult(int type, int kind) {
        results.merge(type + ":" + kind, 1, Integer::sum);
    }
}
