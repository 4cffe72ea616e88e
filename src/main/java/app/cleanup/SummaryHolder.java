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
}
