/*
 * Handles one folder of a recovery scan as a task fed from a shared queue: it lists the folder,
 * puts each sub-folder not already targeted back on the queue, and runs type detection on each
 * file using the grouper's current type. A match is recorded once per path in the shared scan
 * state, counted and passed to the grouper, and the delegate hears of every file checked, matched
 * or not. Each run ends by lowering the scanner's active-task count.
 */
package app.scan;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.files.FileTypeDetector;
import app.platform2.MediaFileUtils;
import app.storage.ScanResultItem;
import app.storage.SwitchingDelegate;
import app.work.RequestHolder;

/**
 * Scans one folder of a recovery scan: its sub-folders join the queue, and each file whose name or
 * header matches the scanned type becomes a result, grouped for the result pages and counted.
 */
public final class ScanRunnable implements Runnable {
    public final FileScanner scanner;
    public final Pair<File, Boolean> pair;
    public final ArrayList<String> targeted;
    public final ConcurrentLinkedQueue<Pair<File, Boolean>> queue;
    public final SwitchingDelegate delegate;
    public final int kind;

    public ScanRunnable(FileScanner scanner, Pair<File, Boolean> pair, ArrayList<String> targeted,
                        ConcurrentLinkedQueue<Pair<File, Boolean>> queue, SwitchingDelegate delegate, int kind) {
        this.scanner = scanner;
        this.pair = pair;
        this.targeted = targeted;
        this.queue = queue;
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            File[] children = pair.first.listFiles();
            // listFiles returns null for a folder that cannot be read; the finally block still
            // lowers the active count.
            if (children == null) {
                return;
            }
            ScanHolder holder = SharedScanState.state;
            for (File child : children) {
                // Checked before every child, so a stop or pause ends the folder early and leaves
                // the remaining children unvisited.
                if (holder.stopped.get() || FeatureFlags.grouper.paused) {
                    return;
                }
                if (child.isDirectory()) {
                    // Targeted folders were queued on their own.
                    if (!targeted.contains(child.getAbsolutePath())) {
                        queue.add(new Pair<>(child, false));
                    }
                } else {
                    scanFile(holder, child);
                }
            }
        } finally {
            // Runs on every exit, including the early returns and exceptions, so the scanner's
            // count of running tasks drops even when the folder is empty or the scan is stopped.
            scanner.activeTasks.decrementAndGet();
        }
    }

    private void scanFile(ScanHolder holder, File file) {
        scanner.processedCount.incrementAndGet();
        ScanResultGrouper grouper = FeatureFlags.grouper;
        int type = grouper.currentPosition;
        Pair detected = null;
        try {
            detected = FileTypeDetector.detectFileType(file, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // putIfAbsent lets only the first task to claim a path build a result for it; a later
        // duplicate sees a non-null value and counts as not matched.
        boolean matched = detected != null && holder.entries.putIfAbsent(file.getAbsolutePath(), file) == null;
        if (matched) {
            ScanResultItem item = new ScanResultItem();
            item.name = file.getName();
            item.path = file.getAbsolutePath();
            item.sizeBytes = file.length();
            item.modifiedTime = file.lastModified();
            item.createdTime = file.length();
            item.extension = (String) detected.first;
            item.fileCount = type;
            if (type == 1 || type == 3) {
                item.sizeLimit = MediaFileUtils.getMediaDuration(item.path);
            }
            item.isHidden = file.isHidden();
            File parent = file.getParentFile();
            String folder = parent != null ? parent.getName() : "";
            if (type == 8) {
                item.folderName = (String) detected.second;
            }
            // Replaces the File placeholder claimed above with the finished item.
            holder.entries.put(item.path, item);
            holder.resultCount.incrementAndGet();
            // categorize runs under the grouper's lock because several scan tasks may reach it at
            // once.
            synchronized (grouper) {
                grouper.categorize(new RequestHolder(item, folder, null), type);
            }
        }
        if (delegate != null) {
            delegate.onRecordingStopped(file.getAbsolutePath(), matched);
        }
    }
}
