/*
 * Counts the images whose stored path contains "Screenshots", then leaves the screen. loadData
 * counts on a new thread, stores the result in found and hands a DispatchRunnable to the UI
 * thread. isEmptyResult reads found, and updateState fills the bar and opens
 * ScreenshotsResultActivity for state 1 or MainActivity otherwise.
 */
package melbenex.photosrecovery.allrecovery.ui.act.scanning.selmevio;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ProgressBar;

import ads.model.BaseStorageActivity;
import app.dispatch.DispatchRunnable;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.ScreenshotsResultActivity;

/**
 * Counts the screenshots on the device, then opens their list (or goes back when there are none).
 */
public class ScreenshotScanningActivity extends BaseStorageActivity {
    public ProgressBar progressBar;
    /**
     * This is -1 until the count arrives; isEmptyResult treats both -1 and 0 as empty.
     */
    public int found = -1;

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
        new Thread(() -> {
            // found is written before the runnable is queued, so the code it runs sees the count.
            found = countScreenshots();
            runOnUiThread(new DispatchRunnable(this, 28));
        }).start();
    }

    public int countScreenshots() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + " like ?", new String[]{"%Screenshots%"}, null);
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

    public boolean isEmptyResult() {
        return found <= 0;
    }

    public void updateState(int state) {
        progressBar.setProgress(100);
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, state == 1 ? ScreenshotsResultActivity.class : MainActivity.class));
        finish();
    }
}
