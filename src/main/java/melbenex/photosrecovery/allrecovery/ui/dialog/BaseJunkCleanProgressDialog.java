/*
 * Base for the junk-clean progress dialogs: it keeps the item count, total size and the min and
 * max tick counts passed in by subclasses, binds the progress bar and size text, and shows a
 * plural hint once progress starts. A ProgressTask handler is created with the dialog, and its
 * queued work is cleared on dismiss. On timeout the junk-cleaned flag is written to RemoteConfig
 * the first time and an interstitial is shown. Subclasses such as JunkCommonCleanProgressDialog
 * supply onLoadStart and onFinish and start the real work.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.AdManager;

import progress.ProgressTask;

import app.config.RemoteConfig;

public abstract class BaseJunkCleanProgressDialog extends BaseProgressDialog {

    public final int itemCount;
    public final long totalSize;
    public final int minTicks;
    public final int maxTicks;
    public CustomProgressBar progressBar;
    public TextView sizeText;
    public long cleanedSize;
    /**
     * Removing with a null token on dismiss clears every pending callback and message, so none
     * runs after the dialog is gone.
     */
    public final ProgressTask progressHandler = new ProgressTask(this, 18);

    public BaseJunkCleanProgressDialog(AppCompatActivity activity, int itemCount, long totalSize, int minTicks, int maxTicks) {
        super(activity);
        this.itemCount = itemCount;
        this.totalSize = totalSize;
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.progressHandler != null) {
            this.progressHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_junk_clean_progress;
    }

    @Override
    public void startProgress() {
        super.startProgress();
        TextView hint = this.findViewById(R.id.dialog_junk_tv_hint);
        Context context = this.getContext();
        // The plural form follows itemCount, for example 1 item and 20 items can pick different
        // entries.
        SpannableString text = AppHelper.appendIconSpans(context, context.getResources().getQuantityString(R.plurals.junk_clean_progress_hint, itemCount));
        // findViewById gives null when the layout has no such view, and then the text is skipped.
        if (hint != null) {
            hint.setText(text);
        }

    }

    @Override
    public void initViews() {
        this.progressBar = this.findViewById(R.id.dialog_junk_custom_progress);
        this.sizeText = this.findViewById(R.id.dialog_junk_tv_clean_size);
        TextView hintView = this.findViewById(R.id.dialog_junk_tv_hint);
        // The size text starts at the formatted value for 0 bytes before any cleaning is reported.
        String size = AppHelper.formatSize(0L);
        this.sizeText.setText(size);
    }

    @Override
    public final void onTimeout() {
        super.onTimeout();

        // Failures from the config or the ad manager are caught and printed, so the timeout does
        // not crash the dialog.
        try {
            // The flag is written and saved only the first time, so later timeouts do not save
            // again.
            if (!RemoteConfig.getInstance().isJunkCleaned) {
                RemoteConfig.getInstance().isJunkCleaned = true;
                RemoteConfig.getInstance().saveConfig();
            }

            AdManager.getInstance(this.getContext()).showInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void updateProgress(int progress) {
        // There is no null check, so initViews must have bound progressBar before the first
        // progress update.
        this.progressBar.setProgress(progress);
    }

    /**
     * Message updates are ignored for junk cleaning.
     */
    @Override
    public final void updateMessage(int current, int total, SpannableString hint) {
    }
}
