/*
 * Adapts the deep-clean scan's result to a Kotlin Function1; mode 0 takes the scanned size,
 * persists it, reorders the session's groups, notifies listeners and stops the scan, while other
 * modes only stop it.
 */
package app.cleanup;

import app.clean2.CleanSessionViewModel;
import app.cleaner.GroupList;
import app.junk.prefs.JunkCachePreferences;
import app.listeners.ProgressListener;
import app.listeners.TrackerListener;
import app.util.SortComparator;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.jvm.functions.Function1;

/**
 * Callback of the deep-clean scan: mode 0 receives the scanned size,
 * any other mode only stops the scan.
 */
public final class ScanResultCallback implements Function1 {

    public final SelmeVioTask owner;
    public final int mode;

    public ScanResultCallback(SelmeVioTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Mode 0 needs o to be a non-null Long.
     */
    private final Object invokeVoid(Object o) {
        switch (mode) {
            case 0: {
                Long size = (Long) o;
                long scannedTotal = size;
                SelmeVioState deep = owner.owner;
                deep.totalSize = scannedTotal;

                // Only proceed while a scan session exists
                CleanSessionViewModel sessionTask = deep.scanTask;
                // Without a session only totalSize changes: no listener, preference or stop() call
                // follows.
                if (sessionTask == null) return null;

                CopyOnWriteArraySet<TrackerListener> listeners = deep.listeners;
                for (TrackerListener listener : listeners) {
                    listener.onSizeChanged(size);
                }

                // Persist the size to preferences
                JunkCachePreferences prefs = JunkCachePreferences.INSTANCE;
                // The size is persisted before the progress listeners run;
                // ScanController2.tryStartPending starts the deep-clean scan only while this size
                // is -1, so ScanController2 moves on instead of restarting it.
                prefs.setLastSelmeVioScanSize(deep.totalSize);

                CleanSessionViewModel session = deep.scanTask;
                if (session != null) {
                    Object value = session.statusLive.getValue();
                    List<GroupList> all =
                            (List<GroupList>) value;

                    if (all != null) {
                        if (all.size() > 1) {
                            kotlin.collections.CollectionsKt.sortWith(all, new SortComparator(11));
                        }
                        // Example: the sorted list [P (pinned), B, C] becomes [B, P, C].
                        if (all.size() > 1 && ((GroupList) all.get(0)).pinned) {
                            // A pinned first entry moves to the second position
                            all.add(1, all.remove(0));
                        }
                    }

                    // Set even when the live value is null.
                    SelmeVioResultActivity.selectedCategories = all;
                }

                for (ProgressListener progressListener
                        : (CopyOnWriteArraySet<ProgressListener>) deep.progressListeners) {
                    // Stage 5 matches the deep-clean code in ScanController2.finish.
                    progressListener.onProgress(deep.totalSize, 5, false);
                }

                for (TrackerListener listener : listeners) {
                    listener.onCleanSizeUpdated(deep.totalSize);
                }

                // Stop runs last; it resets the phase and clears scanTask, ending this session.
                deep.stop();
                break;
            }
            // Other modes ignore the argument.
            default: {
                SelmeVioState deep = owner.owner;
                deep.stop();
                break;
            }
        }

        return null;
    }

    /**
     * Returns invokeVoid's result, which is always null.
     */
    @Override
    public final Object invoke(Object o) {
        return invokeVoid(o);
    }
}
