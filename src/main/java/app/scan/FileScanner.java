/*
 * Runs a directory scan. scanFiles builds a work queue from the given root directories plus any
 * extra locations under them that exist, then resets the shared ScanHolder. It then polls the
 * queue on the calling thread and posts one ScanRunnable per existing entry to the AdCallback
 * executor, counting each post in activeTasks. The loop ends with
 * SharedScanState.state.finish(delegate). startTime and both counters are reset by each call and
 * would be shared by overlapping calls on the same instance.
 */
package app.scan;

import ads2.Logger2;

import aa.AdCallback;

import app.scan.ScanRunnable;

import app.storage.SwitchingDelegate;

import app.dialog.BackgroundTask;

import app.analytics.FeatureGate;

import app.scan.ScanHolder;

import ads2.AppHelper;

import app.files.FileTypeDetector;

import app.ui.AppContextHolder;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileScanner {

    /**
     * Log tag produced by AppHelper.decodeText when the class loads.
     */
    public static final String tag = AppHelper.decodeText("", "");

    /**
     * Incremented once for each ScanRunnable posted. The polling loop keeps going while this is
     * above zero and the grouper is not paused.
     */
    public AtomicInteger activeTasks = new AtomicInteger();
    /**
     * Reset to 0 at the start of every scan, together with activeTasks.
     */
    public AtomicInteger processedCount = new AtomicInteger();
    /**
     * Wall-clock milliseconds taken just before the shared state is reset. The loop's 3000 ms
     * minimum is measured from this value.
     */
    public long startTime;

    public final void scanFiles(final File dirs[],
                   final SwitchingDelegate delegate) {
        Logger2.log(tag, AppHelper.decodeText("", ""));

        // Each root is probed for two fixed child names, and the absolute path of each one that
        // exists is kept in excluded.
        final var excluded = new ArrayList<String>();
        final var targeted = new ArrayList<String>();
        final var fileQueue = new ConcurrentLinkedQueue<Pair<File, Boolean>>();

        for (final File root : dirs) {
            final File excls = new File(root, AppHelper.decodeText("", ""));
            if (excls.exists()) {
                excluded.add(excls.getAbsolutePath());
            }
            final File excld = new File(root, AppHelper.decodeText("", ""));
            if (excld.exists()) {
                excluded.add(excld.getAbsolutePath());
            }
        }

        // Each root is probed for four fixed locations. Each one that exists is added to targeted,
        // in root order.
        for (final File root : dirs) {
            final File bp = new File(root, AppHelper.decodeText("", ""));
            if (bp.exists()) {
                targeted.add(bp.getAbsolutePath());
            }
            final File bd = new File(root, AppHelper.decodeText("", ""));
            if (bd.exists()) {
                targeted.add(bd.getAbsolutePath());
            }
            // Unlike the other probes, this decoded text is appended directly to the absolute root
            // path, with no separator added by File.
            final File bdf = new File(root.getAbsolutePath() + AppHelper.decodeText("", ""));
            if (bdf.exists()) {
                targeted.add(bdf.getAbsolutePath());
            }
            final File ditd = new File(root, AppHelper.decodeText("", ""));
            if (ditd.exists()) {
                targeted.add(ditd.getAbsolutePath());
            }
        }

        // Targeted paths are queued before the roots, so the FIFO queue hands them out first. If
        // dirs repeats a root, its paths are queued twice. Every entry is flagged true.
        for (final String p : targeted) {
            fileQueue.add(new Pair<>(new File(p), true));
        }
        for (final File root : dirs) {
            fileQueue.add(new Pair<>(root, true));
        }

        Logger2.log(tag, AppHelper.decodeText("", ""));

        // Counters and startTime are reset before any task is posted, so the 3 s window and the
        // active count start clean for this scan.
        processedCount.set(0);
        activeTasks.getAndSet(0);
        startTime = System.currentTimeMillis();

        final ScanHolder holder = SharedScanState.state;
        // The whole reset happens under the holder's lock, so any other code that synchronizes on
        // it sees either the previous run's state or a fully reset one.
        synchronized (holder) {
            holder.delegate = delegate;
            ((AtomicBoolean) holder.stopped).set(false);
            ((AtomicBoolean) holder.finished).set(false);
            ((ConcurrentHashMap) holder.entries).clear();
            // freeLimit is read again for each scan from FeatureGate, using the application
            // context.
            holder.freeLimit = FeatureGate.getFreeLimit(AppContextHolder.getAppContext());
            // A new single-thread executor is created for every scan and stored in the shared
            // holder.
            holder.executor = Executors.newSingleThreadExecutor();
            ((AtomicInteger) holder.taskCount).set(0);
            ((AtomicInteger) holder.resultCount).set(0);
        }

        ScanResultGrouper grouper;
        // Keep polling while tasks are active, for at least 3 seconds, and until the queue is empty.
        do {
            int mode = ScanResultGrouper.NONE;
            // The grouper is read again from FeatureFlags on every pass, so a pause set there
            // takes effect on the next iteration even while tasks are still active.
            grouper = FeatureFlags.grouper;
            // This break is the only exit on pause. In the loop condition, && binds tighter than
            // ||, so the pause flag gates only the active-task clause. The 3 s clause and the
            // non-empty-queue clause would otherwise keep the loop running.
            if (grouper.paused) {
                Logger2.log(tag, AppHelper.decodeText("", ""));
                break;
            }
            // Example: with an empty queue and no active tasks 1200 ms after startTime, poll keeps
            // returning null and the loop spins until 3000 ms have passed.
            final Pair<File, Boolean>
                    pair = fileQueue.poll();
            // A null poll, or an entry whose file no longer exists, is dropped without being
            // queued again.
            if (pair != null && pair.first.exists()) {
                // The count goes up before the post, so the loop condition never sees zero between
                // posting a task and that task starting.
                activeTasks.getAndIncrement();

                // The runnable gets this scanner, the targeted list, the live queue it may draw
                // from, the delegate and the literal 1.
                final ScanRunnable scanRunnable =
                        new ScanRunnable(this, pair, targeted, fileQueue,
                                delegate, 1);
                AdCallback.getExecutor().post(scanRunnable);

            }
        } while (!grouper.paused && activeTasks.get() > 0
                || System.currentTimeMillis() - startTime < 3000L
                || !fileQueue.isEmpty());
        Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
        // Reached both after a normal drain and after a pause break, so finish runs in either
        // case.
        SharedScanState.state.finish(delegate);

        if (FileTypeDetector.fileTest != null) {
            // Posted after finish, on the same executor the scan tasks used, and only when
            // FileTypeDetector.fileTest is set.
            AdCallback.getExecutor().post(new BackgroundTask(5));
        }
    }

}
