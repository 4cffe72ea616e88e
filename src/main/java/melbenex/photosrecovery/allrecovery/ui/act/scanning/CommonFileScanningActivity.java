/*
 * Scanning screen for one kind of media, picked by scanType: 1 video, 3 audio, 8 document, and
 * other values mostly photo. onTimerStarted resets the shared ScanResultGrouper and the result
 * lists, then starts a DispatchTask on a new thread. reportProgress turns progress values and
 * status lines into messages for messageHandler, while rotateMessage cycles the collected lines on
 * the message view. Counts come from the ResultNavigator lists through foundCount. onTimeout opens
 * the matching result activity and finishes, and onScanStop detaches this page from the shared
 * scan state and shuts down its executor.
 */
package melbenex.photosrecovery.allrecovery.ui.act.scanning;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;

import app.scan.ScanHolder;

import melbenex.photosrecovery.allrecovery.ui.act.ResultForAudioDirActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDirActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ResultForDocumentDirActivity;

import app.files.FileTypeDetector;

import app.dialog.BackgroundTask;
import app.dialog.MessageHandler;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.ArrayList;
import android.widget.TextView;
import melbenex.photosrecovery.allrecovery.R;

import app.dispatch3.DispatchTask;

import app.cleanup.SummaryHolder;
import listeners.SummaryListener;

import messaging.MessageManager;

import app.scan2.ResultCollector;
import app.scan2.ResultNavigator;

import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.scan.SharedScanState;

import app.scan.result.BaseScanResultActivity;

import app.text.TextDecoder;

import ads2.AppHelper;
import ads2.Logger2;
import ads2.ScanTypeResolver;

public class CommonFileScanningActivity extends BaseScanResultActivity {
    public boolean completed;
    public boolean cancelled;
    /**
     * Position in scanMessages for the next rotation; rotateMessage takes it modulo the list size.
     */
    public int messageIndex;
    /**
     * Read from the launching intent in initViews; when true, onTimeout tells every
     * SummaryListener in SummaryHolder that a summary is ready.
     */
    public boolean notifyListeners;
    public int currentProgress = 0;
    public boolean stopped = false;
    /**
     * Number of items found for scanType. finishScan and refreshResult set it, and reportProgress
     * writes it to the log.
     */
    public int totalCount = 0;
    public int progressStep = 10;
    /**
     * While true, rotateMessage leaves the message view unchanged.
     */
    public final AtomicBoolean rotationPaused = new AtomicBoolean(false);
    /**
     * Status lines from the scan, at most 200. As a CopyOnWriteArrayList it can be read while
     * another thread appends.
     */
    public final CopyOnWriteArrayList scanMessages = new CopyOnWriteArrayList<>();
    /**
     * Carries updates to the page by message code: 1 for progress, 2 for a count refresh, 4 when
     * the scan starts, 5 for a status line to show at once.
     */
    public final MessageHandler messageHandler = new MessageHandler(this, 10);
    /**
     * Last progress value posted, so the same value is not posted twice in a row.
     */
    public int lastProgress = 0;

    @Override
    public final void initViews() {
        // A missing extra means false, so listeners are not notified on timeout.
        this.notifyListeners = getIntent().getBooleanExtra(TextDecoder.decode("", ""), false);
        super.initViews();
        countText = findViewById(R.id.tv_speed_des);
    }

    @Override
    public final int getScanType() {
        try {
            // Without the extra, or if reading it throws, the scan type is 2.
            return getIntent().getIntExtra(TextDecoder.decode("", ""), 2);
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public final SpannableString getResultTitle() {
        int i = ScanResultGrouper.NONE;
        boolean isScanning = FeatureFlags.instance.scanning;
        // 1 is video, 3 audio, 8 document and any other value photo; the scanning flag picks the
        // in-progress or the finished wording.
        int i2 = this.scanType;
        if (i2 == 1) {
            if (isScanning) {
                return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scanning_video_title));
            }
            return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scan_done_video_title));
        } else if (i2 == 3) {
            if (isScanning) {
                return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scanning_audio_title));
            }
            return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scan_done_audio_title));
        } else if (i2 != 8) {
            if (isScanning) {
                return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scanning_photo_title));
            }
            return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scan_done_photo_title));
        } else if (isScanning) {
            return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scanning_document_title));
        } else {
            return buildIconTitle(R.mipmap.ic_scan_title, getString(R.string.scan_done_document_title));
        }
    }

    @Override
    public final SpannableString getResultSummary() {
        int i = ScanResultGrouper.NONE;
        boolean isScanning = FeatureFlags.instance.scanning;
        // Same mapping as the title, with 2 and any unlisted value both using the photo strings.
        int i2 = this.scanType;
        if (i2 == 1) {
            if (isScanning) {
                return highlightMarkedText(getString(R.string.scanning_summary_video, TextDecoder.decode("", "")));
            }
            return highlightMarkedText(String.format(getString(R.string.scan_result_summary_video), TextDecoder.decode("", "")));
        } else if (i2 == 2) {
            if (isScanning) {
                return highlightMarkedText(getString(R.string.scanning_summary_photo, TextDecoder.decode("", "")));
            }
            return highlightMarkedText(String.format(getString(R.string.scan_result_summary_photo), TextDecoder.decode("", "")));
        } else if (i2 != 3) {
            if (i2 != 8) {
                if (isScanning) {
                    return highlightMarkedText(getString(R.string.scanning_summary_photo, TextDecoder.decode("", "")));
                }
                return highlightMarkedText(String.format(getString(R.string.scan_result_summary_photo), TextDecoder.decode("", "")));
            } else if (isScanning) {
                return highlightMarkedText(getString(R.string.scanning_summary_document, TextDecoder.decode("", "")));
            } else {
                return highlightMarkedText(String.format(getString(R.string.scan_result_summary_document), TextDecoder.decode("", "")));
            }
        } else if (isScanning) {
            return highlightMarkedText(getString(R.string.scanning_summary_audio, TextDecoder.decode("", "")));
        } else {
            return highlightMarkedText(String.format(getString(R.string.scan_result_summary_audio), TextDecoder.decode("", "")));
        }
    }

    @Override
    public final String getHeaderText() {
        try {
            // Shows the label for a count of 0; a failure gives an empty header instead of an
            // exception.
            return AppHelper.formatCountLabel(this, 0, this.scanType);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final int getIconResId() {
        int i = this.scanType;
        if (i == 1) {
            return R.drawable.ic_scan_video;
        }
        if (i == 3) {
            return R.drawable.ic_scan_audio;
        }
        return i == 8 ? R.drawable.ic_scan_document : R.drawable.ic_scan_photo;
    }

    @Override
    public final String getStatusText() {
        int i = this.scanType;
        // Unlike the other lookups, an unlisted scan type falls back to the video status, not the
        // photo one.
        return i == 1 ? getString(R.string.scan_status_video) : i == 3 ? getString(R.string.scan_status_audio) : i == 8 ? getString(R.string.scan_status_document) : i == 2 ? getString(R.string.scan_status_photo) : getString(R.string.scan_status_video);
    }

    @Override
    public final void onTimeout() {
        try {
            int i = this.scanType;
            // 3 opens the audio results and 8 the document results; any other type opens the
            // directory results, which read the passed scanType.
            Intent intent = i == 3 ? new Intent(this, ResultForAudioDirActivity.class) : i == 8 ? new Intent(this, ResultForDocumentDirActivity.class) : new Intent(this, ResultForDirActivity.class);
            intent.putExtra(TextDecoder.decode("", ""), this.scanType);
            String tag = ScanTypeResolver.resolve(this);
            // The resolved tag is passed on only when it is not empty.
            if (!TextUtils.isEmpty(tag)) {
                intent.putExtra(TextDecoder.decode("", ""), tag);
            }
            startActivity(intent);
        } catch (Exception e) {
            // A failed launch is only printed, so listeners are still notified and the page still
            // finishes.
            e.printStackTrace();
        }
        if (this.notifyListeners) {
            for (Object listener : SummaryHolder.summary.listeners) {
                if (listener instanceof SummaryListener) {
                    ((SummaryListener) listener).onSummaryReady();
                }
            }
        }
        finish();
    }

    @Override
    public final boolean isAdEnabled() {
        return true;
    }

    @Override
    public final void onTimerStarted() {
        int i = ScanResultGrouper.NONE;
        // FeatureFlags.instance is the shared ScanResultGrouper; pointing its activity here lets
        // it reach this page's handler.
        ScanResultGrouper scanResultGrouper = FeatureFlags.instance;
        scanResultGrouper.activity = this;
        scanResultGrouper.currentPosition = this.scanType;
        scanResultGrouper.files = null;
        // Results of an earlier scan are cleared before the worker thread starts, so every count
        // begins at zero.
        ResultNavigator.photoItems.clear();
        ResultNavigator.videoItems.clear();
        ResultNavigator.audioItems.clear();
        ResultNavigator.documentItems.clear();
        CommonFileScanningActivity commonFileScanningActivity = scanResultGrouper.activity;
        if (commonFileScanningActivity != null) {
            // activity was just set to this page, so the start message goes to this page's
            // handler.
            commonFileScanningActivity.messageHandler.sendEmptyMessage(4);
        }
        scanResultGrouper.paused = false;
        scanResultGrouper.ready = true;
        ResultCollector.emptyGroups.clear();
        ResultCollector.fileGroups.clear();
        ResultCollector.mainGroups.clear();
        ResultCollector.secondaryGroups.clear();
        // The scan runs on a new plain thread, off the UI thread.
        new Thread(new DispatchTask(scanResultGrouper, this, false, 20)).start();
    }

    @Override
    public final void onScanStop(boolean z) {
        this.stopped = true;
        Handler handler = this.messageHandler;
        if (handler != null) {
            // Dropping every pending message keeps queued progress or text updates from reaching
            // the page after the stop.
            handler.removeCallbacksAndMessages((Object) null);
        }
        int i = ScanResultGrouper.NONE;
        ScanResultGrouper scanResultGrouper = FeatureFlags.instance;
        // Detaching the page means the grouper no longer holds a reference to this activity.
        scanResultGrouper.activity = null;
        Logger2.log(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
        scanResultGrouper.ready = false;
        scanResultGrouper.paused = true;
        scanResultGrouper.running.set(true);
        scanResultGrouper.position = 0;
        scanResultGrouper.selectedCount = 0;
        if (FileTypeDetector.fileTest != null) {
            MessageManager.getInstance().post(new BackgroundTask(5));
        }
        ScanHolder shared = SharedScanState.state;
        // All four changes are made under the shared state's lock, so code that also locks it sees
        // them together.
        synchronized (shared) {
            shared.delegate = null;
            shared.stopped.set(true);
            shared.entries.clear();
            ExecutorService executorService = shared.executor;
            if (executorService != null) {
                try {
                    // shutdownNow interrupts running tasks and drops queued ones; an error here is
                    // only printed.
                    executorService.shutdownNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With z false the found items stay in the ResultNavigator lists; with z true they are
        // emptied as well.
        if (z) {
            ResultNavigator.photoItems.clear();
            ResultNavigator.videoItems.clear();
            ResultNavigator.audioItems.clear();
            ResultNavigator.documentItems.clear();
        }
    }

    public final void reportProgress(int progress, String message, boolean z2) {
        Handler handler = this.messageHandler;
        // Only positive, changed progress is posted, and none once the page has timed out. For
        // example, calls with 30, 30 and 45 post 30 and then 45, and the second 30 is skipped.
        if (progress > 0 && this.lastProgress != progress && !isTimedOut()) {
            // Removing a queued progress message first means only the newest value waits in the
            // queue.
            handler.removeMessages(1);
            Message message2 = Message.obtain();
            message2.arg1 = progress;
            message2.what = 1;
            handler.sendMessage(message2);
            this.lastProgress = progress;
            Logger2.log(TextDecoder.decode("", ""), TextDecoder.decode("", "") + progress + TextDecoder.decode("", "") + this.totalCount);
        }
        // Empty or null lines are ignored.
        if (!TextUtils.isEmpty(message)) {
            CopyOnWriteArrayList copyOnWriteArrayList = this.scanMessages;
            // keep at most 200 messages for rotation
            if (copyOnWriteArrayList.size() < 200) {
                copyOnWriteArrayList.add(message);
            }
            // z2 also shows the line at once through message 5, replacing one still queued. The
            // line joins the rotation list either way, as long as that list holds fewer than 200.
            if (z2) {
                handler.removeMessages(5);
                Message message3 = Message.obtain();
                message3.obj = message;
                message3.what = 5;
                handler.sendMessage(message3);
            }
        }
    }

    public static void rotateMessage(CommonFileScanningActivity activity) {
        CopyOnWriteArrayList copyOnWriteArrayList = activity.scanMessages;
        // Rotation needs more than two lines and no pause. For example, with 3 lines and
        // messageIndex 4, 4 % 3 = 1 shows the second line, and the index moves to 5.
        if (copyOnWriteArrayList.size() > 2 && !activity.rotationPaused.get()) {
            String str = (String) copyOnWriteArrayList.get(activity.messageIndex % copyOnWriteArrayList.size());
            Logger2.log(TextDecoder.decode("", ""), TextDecoder.decode("", "") + str);
            activity.messageView.setText(str);
            activity.messageIndex++;
        }
    }

    // set once the ring is full and the page moves on
    public final AtomicBoolean scanFinished = new AtomicBoolean(false);
    // the scanner missed a tick: the ring creeps on by itself
    public boolean hasError;
    // the line with the count of files found
    public TextView countText;

    /** Files of the given type found so far. */
    public static int foundCount(int type) {
        // 1 is video, 3 audio and 8 document; 2 and any other value count photos.
        ArrayList items = type == 1 ? ResultNavigator.videoItems : type == 3 ? ResultNavigator.audioItems : type == 8 ? ResultNavigator.documentItems : ResultNavigator.photoItems;
        return items.size();
    }

    public final boolean getHasResult() {
        // True once at least one item of the current scan type has been found.
        return foundCount(this.scanType) > 0;
    }

    /** The ring is full: the page shows what was found or opens the results. */
    public final void finishScan(int type) {
        // The count is stored first, so onScanComplete and later progress log lines see the final
        // total.
        this.totalCount = foundCount(type);
        onScanComplete(this.totalCount);
    }

    /** Shows the count found so far on the count line. */
    public static void refreshResult(CommonFileScanningActivity activity) {
        activity.totalCount = foundCount(activity.scanType);
        // totalCount is updated before message 2 is sent, so the handler redraws the count with
        // the new value.
        activity.messageHandler.sendEmptyMessage(2);
    }
}
