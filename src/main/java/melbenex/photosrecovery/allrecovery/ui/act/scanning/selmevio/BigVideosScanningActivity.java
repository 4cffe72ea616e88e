/*
 * Counts the videos at or above a size threshold, then leaves the screen. loadData runs
 * countBigVideos on a new thread and posts a DeferredTask carrying the count to the main-looper
 * handler. showScanResult fills the bar, opens BigVideosResultActivity for state 1 or MainActivity
 * otherwise, and finishes.
 */
package melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ProgressBar;

import ads.model.BaseStorageActivity;
import app.datepicker.DeferredTask;
import app.platform2.MediaFileUtils;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.BigVideosResultActivity;

/**
 * Counts the videos of 50 MB and more, then opens their list (or goes back when there are none).
 */
public class BigVideosScanningActivity extends BaseStorageActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressBar progressBar;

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
        // Only the query runs on the worker thread. The post brings the result back to the UI
        // thread, and onDestroy removes it if the screen is gone first.
        new Thread(() -> handler.post(new DeferredTask(this, countBigVideos(), 3))).start();
    }

    public long countBigVideos() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.SIZE + " >= ?",
                    new String[]{Long.toString(MediaFileUtils.getBytesForUnits(50))}, null);
            // A null cursor or any exception gives 0.
            return cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void showScanResult(int state) {
        // The bar is filled even when the activity is finishing; only the navigation is skipped
        // then.
        progressBar.setProgress(100);
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, state == 1 ? BigVideosResultActivity.class : MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
