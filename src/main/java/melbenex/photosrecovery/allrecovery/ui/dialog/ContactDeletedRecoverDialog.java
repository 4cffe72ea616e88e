/*
 * Shows recovery progress for a copied list of deleted contacts. initViews binds the views, writes
 * 0 of total, submits a ScanRunnable to a single-thread executor and fills the tip with a plural
 * hint for the total. onFinish does nothing once the host activity is gone; otherwise it posts a
 * UiRunnable to the UI thread and reports the total and counter to the ContactDeletedActivity.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import restore.ScanRunnable;


import app.dialogs.ContactDeleteListener;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import runner.UiRunnable;

public class ContactDeletedRecoverDialog extends BaseProgressDialog {

    public final ArrayList items;
    public final ContactDeleteListener listener;
    public final ExecutorService executor;
    /**
     * Sent as the second count to onRecoverFinished.
     */
    public int counter;
    /**
     * Taken from the copied list in the constructor and not changed afterwards.
     */
    public final int total;
    public TextView progressText;
    public CustomProgressBar progressBar;
    public TextView tipText;


    /**
     * The same activity is expected as both host and listener; it is stored as a
     * ContactDeleteListener.
     */
    public ContactDeletedRecoverDialog(ContactDeletedActivity activity, ArrayList items, ContactDeletedActivity listener) {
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
        // A finished or destroyed activity gets no UI post and no callback.
        if (!AppHelper.isActivityGone(this.activity)) {
            this.activity.runOnUiThread(new UiRunnable(this, 20));
            ContactDeleteListener listener = this.listener;
            if (listener != null) {
                try {
                    ((ContactDeletedActivity) listener).onRecoverFinished(this.total, this.counter);
                } catch (Exception e) {
                }
            }

        }
    }

    @Override
    public final void initViews() {
        this.progressText = this.findViewById(R.id.dialog_recovery_tv_progress_current);
        this.progressBar = this.findViewById(R.id.dialog_recovery_progress_view);
        // For 7 contacts the counter starts as formatProgress(0, 7).
        this.progressText.setText(AppHelper.formatProgress(0, this.total));
        this.tipText = this.findViewById(R.id.tv_wait_tip);
        // Work starts from initViews, not from startProgress.
        ScanRunnable task = new ScanRunnable(this, 3);
        this.executor.execute(task);
        // The plural form is chosen by total, so 1 contact and 7 contacts can read differently.
        SpannableString hint = AppHelper.appendIconSpans(this.getContext(), this.getContext().getResources().getQuantityString(R.plurals.contact_recover_hint, total));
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
        if (hint != null) {
            // A given hint wins; without one the counter text is built from current and total.
            this.progressText.setText(hint);
        } else {
            this.progressText.setText(AppHelper.formatProgress(current, total));
        }

    }
}
