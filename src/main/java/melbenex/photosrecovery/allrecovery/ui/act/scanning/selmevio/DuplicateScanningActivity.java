/*
 * Drives a similar-media scan screen from timing and handler messages. loadData marks the static
 * scanState as scanning, records begin, sets timeBudget 3000 ms later, sends message 4 to the
 * MessageHandler and posts a DelayedAction after the same 3000 ms. onDelayElapsed records the
 * elapsed time, marks the state done and sends message 4 again with arg2 at the maximum.
 * updateScanningPath and showDuplicateSize update the path and size labels, and finishScan opens
 * CleanSimilarMediaActivity.
 */
package melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio;

import android.content.Intent;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import ads.model.BaseStorageActivity;
import ads2.AppHelper;
import app.dialog.DelayedAction;
import app.dialog.MessageHandler;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The similar photos scan: a progress bar fed by the handler, the folder being scanned, the size of
 * the duplicates found; at the end the groups open.
 */
public class DuplicateScanningActivity extends BaseStorageActivity implements listener.DuplicateSizeListener {
    public static final int INITIAL_ZERO = 0;
    // 0 idle, 1 scanning, 2 done
    public static int scanState;
    public static final long MIN_SCAN_TIME = 3000L;

    public final MessageHandler handler = new MessageHandler(this, 12);
    /**
     * Atomic, so a write from any thread is visible to isScanStopped.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Every reported path is appended, and none is removed while the activity lives.
     */
    public final ArrayList<String> messages = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView messageView;
    public TextView sizeView;
    public int maxProgress = 100;
    public int timestamp = INITIAL_ZERO;
    public int currentProgress;
    public int toReconnect;
    public int mode = 100;
    public long begin;
    public long timeBudget;
    public long totalTime;
    public long duplicateSize;
    public boolean stopped;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaner_scanning;
    }

    @Override
    public void initViews() {
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(maxProgress);
        messageView = findViewById(R.id.tvMessage);
        sizeView = findViewById(R.id.tvSize);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void loadData() {
        scanState = 1;
        begin = System.currentTimeMillis();
        // With begin at 10,000 ms, the budget ends at 13,000 ms.
        timeBudget = begin + MIN_SCAN_TIME;
        handler.sendEmptyMessage(4);
        handler.postDelayed(new DelayedAction(this, MIN_SCAN_TIME, 1), MIN_SCAN_TIME);
    }

    // paced while the scan runs: the bar moves slower as it fills
    public boolean isPaced() {
        // The field is static, so this reads the state shared by every instance; it turns false
        // once onDelayElapsed sets 2.
        return scanState == 1;
    }

    public boolean isScanStopped() {
        return stopped || finished.get();
    }

    public void onDelayElapsed(long delay) {
        // Measured from begin, so a delay that fires at 13,050 ms after a 10,000 ms start records
        // 3,050 ms, slightly over MIN_SCAN_TIME.
        totalTime = System.currentTimeMillis() - begin;
        scanState = 2;
        timestamp = maxProgress;
        Message message = Message.obtain();
        message.what = 4;
        // Message.obtain takes a message from the pool. This message 4 carries maxProgress (100 by
        // default) in arg2, while the one sent from loadData carries none.
        message.arg2 = maxProgress;
        handler.sendMessage(message);
    }

    public void updateScanningPath(String path) {
        messages.add(path);
        messageView.setText(path);
    }

    public void showDuplicateSize(long size) {
        sizeView.setText(ads2.AppHelper.formatFileSize(size));
    }

    public void finishScan(int state) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, CleanSimilarMediaActivity.class);
        intent.putExtra(AppHelper.decodeText("", ""), 4);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Set before the callbacks are removed, so isScanStopped already reports true to any work
        // that checks it during teardown.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
