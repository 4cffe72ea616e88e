/*
 * Restore progress dialog built on TimedDialog. It copies the given photos and, after setup,
 * starts a TaskRunnable in mode 17 on a private single-thread executor; progress and status text
 * come back through updateProgress and showMessage. onFinished posts a RunnableTask in mode 14 to
 * the main thread and then calls successCallback directly, on whichever thread called onFinished.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.color.TaskRunnable;
import app.tasks.RunnableTask;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProgressDialog extends TimedDialog {
    public final SuccessCallback successCallback;
    public TextView statusView;
    public CustomProgressBar progressBar;
    public final ArrayList items = new ArrayList();
    public int total;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProgressDialog(AppCompatActivity context, ArrayList photos, SuccessCallback callback) {
        super(context);
        this.successCallback = callback;
        // Copied with addAll, so later changes to the caller's list do not change this dialog's
        // items.
        items.addAll(photos);
    }

    @Override
    public final boolean isStandalone() {
        return false;
    }

    @Override
    public final void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public final void showMessage(int restoredCount, int totalCount, SpannableString message) {
        // A non-null message wins; otherwise AppHelper builds the text from the two counts. Either
        // way statusView must already have been set by initViews2.
        if (message != null) {
            statusView.setText(message);
        } else {
            SpannableString sizeSpan = AppHelper.buildSizeSpan(restoredCount, totalCount);
            statusView.setText(sizeSpan);
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_progress;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setUpContent() {
        super.setUpContent();
        // Queued only after the base setup, so the worker starts against a dialog that is already
        // set up.
        TaskRunnable restoreTask = new TaskRunnable(this, 17);
        executor.execute(restoreTask);
    }

    @Override
    public final void onFinished() {
        // post only queues the task, so successCallback can run before the posted task does.
        mainHandler.post(new RunnableTask(this, 14));
        // A null callback is allowed; the posted task is queued either way.
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }

    @Override
    public final void initViews2() {
        statusView = findViewById(R.id.restore_status);
        progressBar = findViewById(R.id.progress_bar);
    }
}
