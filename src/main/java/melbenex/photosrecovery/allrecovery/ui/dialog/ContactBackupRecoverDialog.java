/*
 * Shows recovery progress for a copied list of backup contacts. initViews binds the views, shows
 * progress as 0 of total and submits a ScanRunnable to a single-thread executor right away, so
 * work starts as soon as the views exist. onFinish acts only while the host activity is still
 * alive: it posts a UiRunnable to the UI thread and reports the total and counter to the
 * BackupListDetailActivity.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import restore.ScanRunnable;


import dialogs.ProgressTaskListener;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import text.StringDecoder;

import runner.UiRunnable;

public class ContactBackupRecoverDialog extends BaseProgressDialog {

    public final ArrayList items;
    public final ProgressTaskListener listener;
    public final ExecutorService executor;
    /**
     * Passed as the second count to onRecoverFinished in onFinish.
     */
    public int counter;
    /**
     * Fixed at construction from the size of the copied list.
     */
    public final int total;
    public TextView progressText;
    public CustomProgressBar progressBar;
    public TextView tipText;


    /**
     * The listener parameter is typed as the activity but stored as a ProgressTaskListener, so the
     * same activity can be passed for both.
     */
    public ContactBackupRecoverDialog(BackupListDetailActivity activity, ArrayList items, BackupListDetailActivity listener) {
        super(activity);
        this.items = new ArrayList();
        this.executor = Executors.newSingleThreadExecutor();
        this.listener = listener;
        this.items.addAll(items);
        this.total = this.items.size();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_recovery_progress;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onFinish() {
        // When the activity is gone, neither the UI post nor the listener call happens.
        if (!AppHelper.isActivityGone(this.activity)) {
            this.activity.runOnUiThread(new UiRunnable(this, 19));
            ProgressTaskListener listener = this.listener;
            if (listener != null) {
                // The listener is cast back to BackupListDetailActivity; any exception, including
                // a failed cast, is swallowed.
                try {
                    ((BackupListDetailActivity) listener).onRecoverFinished(this.total, this.counter);
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public final void initViews() {
        this.progressText = this.findViewById(R.id.dialog_recovery_tv_progress_current);
        this.progressBar = this.findViewById(R.id.dialog_recovery_progress_view);
        // With 12 contacts the text starts as formatProgress(0, 12).
        this.progressText.setText(AppHelper.formatProgress(0, this.total));
        this.tipText = this.findViewById(R.id.tv_wait_tip);
        // The scan is submitted here, before the tip text is filled in.
        ScanRunnable task = new ScanRunnable(this, 2);
        this.executor.execute(task);
        // The decoded tip text gets icon spans from AppHelper before it is shown.
        SpannableString hint = AppHelper.appendIconSpans(this.getContext(), StringDecoder.decode("", ""));
        this.tipText.setText(hint);
    }

    @Override
    public final void updateProgress(int progress) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }

    }

    @Override
    public final void updateMessage(int current, int total, SpannableString hint) {
        // A given hint replaces the counter text; otherwise current and total are formatted.
        if (hint != null) {
            this.progressText.setText(hint);
        } else {
            this.progressText.setText(AppHelper.formatProgress(current, total));
        }

    }
}
