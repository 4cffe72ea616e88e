package app.cleanup;

import ads2.Logger2;
import app.ads.AdCallback;
import app.contacts.MediaScanTask;
import ads2.AppHelper;
import app.dialog.BackgroundTask;
import app.junk.prefs.JunkCachePreferences;
import app.listeners.ProgressListener;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the cleanup scans one after another; each finished scan reports back through onProgress.
 */
public final class ScanController2 implements ProgressListener {

    public final String logTag =
            AppHelper.decodeText("", "");

    /** Type code of the scan page in front. */
    public int scanType;

    @Override
    public final void onProgress(long scannedTotal, int step, boolean error) {
        if (error) return;
        String message = AppHelper.decodeText("", "");
        Logger2.log(logTag, message);
        this.advanceState();
    }

    /**
     * Starts the next scan that is due; when none is left, unregisters from all scans.
     * The order depends on whether the session scan is in phase 10.
     */
    public final void advanceState() {
        // reading the static field makes sure BackupHolder is initialized
        ConcurrentHashMap backups = BackupHolder.backups;
        BackupHolder session = ScanController.instance;

        if (session.phase == 10) {
            if (tryStartSession()) return;
            if (tryStartDeep()) return;
            if (tryStartFast()) return;
            tryStartPending();
        } else {
            if (tryStartPending()) return;
            if (tryStartDeep()) return;
            if (tryStartFast()) return;
            tryStartSession();
        }

        FileRegistry.instance.setListener(this);
        CleanHolder.state.setListener(this);
        AdRegistry.instance.setListener(this);
        session.setListener(this);
    }

    /**
     * Starts the big-videos scan unless its size is already stored and the scan is not idle.
     *
     * @return true if started
     */
    public final boolean tryStartFast() {
        FileRegistry fast = FileRegistry.instance;
        JunkCachePreferences prefs = JunkCachePreferences.INSTANCE;
        boolean sizeKnown = prefs.getLastBigVideosCleanSize() != -1L;
        if (sizeKnown && fast.phase != 0) return false;

        String message = AppHelper.decodeText("", "");
        Logger2.log(logTag, message);

        fast.begin(this);
        if (fast.phase == 10 || fast.phase == 11) {
            String skipped = AppHelper.decodeText("", "");
            Logger2.log(fast.tag, skipped);
        } else {
            fast.runFastScan();
        }
        return true;
    }

    /**
     * Starts the deep-clean scan if no deep-clean size is stored yet.
     *
     * @return true if started
     */
    public final boolean tryStartPending() {
        SelmeVioState deep = CleanHolder.state;
        JunkCachePreferences prefs = JunkCachePreferences.INSTANCE;
        boolean sizeMissing = prefs.getLastSelmeVioScanSize() == -1L;
        if (!sizeMissing) return false;

        String message = AppHelper.decodeText("", "");
        Logger2.log(logTag, message);

        deep.begin(this);
        if (deep.phase == 11) return true;
        deep.startCleanTask();
        return true;
    }

    /**
     * Starts the session scan if it reports idle.
     *
     * @return true if started
     */
    public final boolean tryStartSession() {
        ConcurrentHashMap backups = BackupHolder.backups;
        BackupHolder session = ScanController.instance;
        boolean idle = session.isIdle();

        if (!idle) return false;

        String message = AppHelper.decodeText("", "");
        Logger2.log(logTag, message);

        session.begin(this);
        if (session.phase == 11) {
            Logger2.log(
                    AppHelper.decodeText("", ""),
                    AppHelper.decodeText("", "")
            );
        } else {
            session.runSession(false);
        }
        return true;
    }

    /**
     * Unregisters from all scans and resets each of them except the one numbered by scanType.
     *
     * @param scanType 4 = session scan, 5 = deep-clean scan, 6 = file scan, 7 = ad scan
     */
    public final void finish(int scanType) {
        FileRegistry fast = FileRegistry.instance;
        fast.setListener(this);
        CleanHolder.state.setListener(this);
        AdRegistry category = AdRegistry.instance;
        category.setListener(this);
        ConcurrentHashMap backups = BackupHolder.backups;
        BackupHolder session = ScanController.instance;
        session.setListener(this);

        if (scanType != 4) {
            session.startCleanTask();
        }
        if (scanType != 6) {
            MediaScanTask task = (MediaScanTask) fast.mediaTask;
            if (task != null) task.release();
        }
        if (scanType != 7) {
            MediaScanTask task = (MediaScanTask) category.mediaTask;
            if (task != null) task.release();
            category.phase = 0;
        }
        if (scanType != 5) {
            CleanHolder.state.stop();
        }
    }

    /**
     * Starts the screenshots scan unless its size is already stored and the scan is not idle.
     *
     * @return true if started
     */
    public final boolean tryStartDeep() {
        AdRegistry ads = AdRegistry.instance;
        JunkCachePreferences prefs = JunkCachePreferences.INSTANCE;
        boolean sizeKnown = prefs.getLastScreenShotsCleanSize() != -1L;
        if (sizeKnown && ads.phase != 0) return false;

        String message = AppHelper.decodeText("", "");
        Logger2.log(logTag, message);

        ads.begin(this);
        ads.runSession();
        return true;
    }

    /**
     * Resets the file and ad scans to phase 0 and queues a background task
     * when the session scan is not idle.
     */
    public static void resetCounters() {
        AdRegistry ads = AdRegistry.instance;
        ads.phase = 0;
        FileRegistry files = FileRegistry.instance;
        files.phase = 0;
        ConcurrentHashMap backups = BackupHolder.backups;

        BackupHolder session = ScanController.instance;
        boolean idle = session.isIdle();
        if (!idle) {
            AdCallback callback = AdCallback.getInstance();
            BackgroundTask task = new BackgroundTask(2);
            callback.enqueue(task);
        }
    }

    /** Resets the scans' counters (see resetCounters). */
    public final void reset() {
        resetCounters();
    }
}
