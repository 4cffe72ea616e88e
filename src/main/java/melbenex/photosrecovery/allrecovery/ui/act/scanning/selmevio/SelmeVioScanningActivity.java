/*
 * Starts the clean task on the shared CleanHolder.state and polls it every 300 ms on the
 * main-looper handler. Each poll moves the bar up by one until it reaches 95. Once the state's
 * scanTask is null, poll hands a DispatchRunnable to the UI thread and stops polling. updateState
 * marks the static scanState done, fills the bar and opens SelmeVioResultActivity only for state
 * 1.
 */
package melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import ads.model.BaseStorageActivity;
import app.cleanup.CleanHolder;
import app.cleanup.SelmeVioState;
import app.dispatch.DispatchRunnable;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;

/**
 * Runs the deep clean (junk) scan and opens its result.
 */
public class SelmeVioScanningActivity extends BaseStorageActivity {
    // 0 idle, 1 scanning, 2 done
    public static int scanState;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;
    public int progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaner_scanning;
    }

    @Override
    public void initViews() {
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void loadData() {
        scanState = 1;
        CleanHolder.state.startCleanTask();
        handler.postDelayed(this::poll, 300L);
    }

    // the scan session ends when the state drops it
    public void poll() {
        SelmeVioState state = CleanHolder.state;
        // The bar stops at 95 until the scan ends. At 300 ms a tick it reaches 95 after about 28.5
        // s and holds there.
        if (progress < 95) {
            progress++;
            progressBar.setProgress(progress);
        }
        if (state.scanTask == null) {
            // poll already runs on the main looper, so runOnUiThread runs the task at once.
            runOnUiThread(new DispatchRunnable(this, 27));
            return;
        }
        handler.postDelayed(this::poll, 300L);
    }

    public void updateState(int state) {
        scanState = 2;
        progressBar.setProgress(100);
        if (state == 1 && !isFinishing()) {
            startActivity(new Intent(this, SelmeVioResultActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
