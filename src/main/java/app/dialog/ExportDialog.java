/*
 * Export progress dialog built on TimedDialog. It keeps its own copy of the photo list, and once
 * the content is set up it starts a TaskRunnable in mode 19 on a private single-thread executor.
 * Progress and status text come back through updateProgress and showMessage. onFinished posts a
 * RunnableTask in mode 16 to the main looper. The views are looked up in initViews2:
 * updateProgress checks its view for null, but showMessage needs initViews2 to have run already.
 */
package app.dialog;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import app.analytics.AppConfig;
import app.analytics.EventLogger;
import androidx.appcompat.app.AppCompatActivity;
import app.color.TaskRunnable;
import ads2.AppHelper;
import app.recovery.ui.FragmentSuccessCallback;
import app.tasks.RunnableTask;

import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExportDialog extends TimedDialog {
    public static final int DEFAULT_MODE = 0;
    /**
     * Taken from the compressQuality constructor argument; share uses it only to choose a branch.
     */
    public final boolean singleMode;
    public final FragmentSuccessCallback fragmentCallback;
    public TextView statusView;
    public CustomProgressBar progressBar;
    public TextView titleView;
    public TextView messageView;
    /**
     * Filled with addAll, so later changes to the caller's list do not change this batch.
     */
    public final ArrayList items = new ArrayList();
    public int count;
    public int total;
    /**
     * A single worker thread, so the tasks submitted here run one at a time, in the order they
     * were submitted.
     */
    public final ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ExportDialog(AppCompatActivity context, boolean compressQuality, ArrayList photos, FragmentSuccessCallback listener) {
        super(context);
        this.singleMode = compressQuality;
        this.fragmentCallback = listener;
        items.addAll(photos);
    }

    @Override
    public final void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public final void showMessage(int restoredCount, int totalCount, SpannableString message) {
        // A non-null message wins; otherwise AppHelper.buildSizeSpan builds the text from the
        // restored and total counts.
        if (message != null) {
            statusView.setText(message);
        } else {
            SpannableString sizeSpan = ads2.AppHelper.buildSizeSpan(restoredCount, totalCount);
            statusView.setText(sizeSpan);
        }
    }

    /**
     * Both branches log one view event with the dialog's context; singleMode only decides which
     * branch runs.
     */
    public final void share() {
        if (singleMode) {
            Context ctx = getContext();
            int state = AppConfig.state;
            String key = AppHelper.decodeText("", "");
            EventLogger.logViewEvent(ctx, key, key);
        } else {
            Context ctx = getContext();
            int state = AppConfig.state;
            String key = AppHelper.decodeText("", "");
            EventLogger.logViewEvent(ctx, key, key);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_export_progress;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setUpContent() {
        // The base setup finishes before the background task is queued, so the task starts against
        // a dialog that is already set up.
        super.setUpContent();
        TaskRunnable restoreTask = new TaskRunnable(this, 19);
        exec.execute(restoreTask);
    }

    @Override
    public final void onFinished() {
        // Posting through mainHandler makes the finishing step run on the main thread, whichever
        // thread calls onFinished.
        mainHandler.post(new RunnableTask(this, 16));
    }

    @Override
    public final void initViews2() {
        statusView = findViewById(R.id.export_status_text);
        progressBar = findViewById(R.id.export_progress_bar);
        titleView = findViewById(R.id.export_title_text);
        messageView = findViewById(R.id.dialog_message_text);

        String titleText = getContext().getString(R.string.scan_progress_title);
        titleView.setText(titleText);

        int strResId = R.string.scan_progress_hint;

        // AppHelper turns the hint resource into a SpannableString that includes an icon.
        SpannableString message = ads2.AppHelper.getStringWithIcon(strResId, getContext());

        messageView.setText(message);
    }

    /** Marks the batch as done. */
    public final void finish() {
        // Sets the two completion flags held by TimedDialog; the task already on the executor is
        // not stopped here.
        finishRequested = true;
        completed.set(true);
    }
}
