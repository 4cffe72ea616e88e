/*
 * Abstract TimedDialog that shows a progress bar and a size readout for a cleaning task, described
 * by mode, totalBytes, fileCount and itemCount. setUpContent puts a message with an icon span into
 * the title view, and initViews2 binds the bar and shows the formatted size of zero.
 * updateProgress then moves the bar. markFinished sets RemoteConfig's isJunkCleaned and asks
 * AdManager for an interstitial, and dismiss clears the message handler's queue.
 */
package app.dialogs;

import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.config.RemoteConfig;
import app.dialog.MessageHandler;
import app.dialog.TimedDialog;
import app.tasks.AdManager;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

public abstract class ProgressDialogBase extends TimedDialog {

    public final int mode;
    public final long totalBytes;
    public final int fileCount;
    public final int itemCount;

    public long totalSize;
    /**
     * Built with this dialog and the code 17; dismiss removes all its pending callbacks and
     * messages, so none are handled after the dialog closes.
     */
    public final MessageHandler handler = new MessageHandler(this, 17);
    public CustomProgressBar progressBar;
    public TextView sizeView;

    public ProgressDialogBase(AppCompatActivity owner, int mode, long totalBytes, int fileCount, int itemCount) {
        super(owner);
        this.mode = mode;
        this.totalBytes = totalBytes;
        this.fileCount = fileCount;
        this.itemCount = itemCount;
    }

    public final int getLayoutResId() {
        return R.layout.dialog_clean_task;
    }

    public void setUpContent() {
        super.setUpContent();
        TextView titleView = this.findViewById(R.id.junk_clean_process_message);
        SpannableString message = AppHelper.getStringWithIcon(R.string.junk_clean_process_message, this.getContext());
        // A layout without the message view is tolerated here, unlike in initViews2, which calls
        // sizeView without a check.
        if (titleView != null) {
            titleView.setText(message);
        }

    }

    public void initViews2() {
        // updateProgress calls progressBar without a null check, so initViews2 must run first or
        // the call throws NullPointerException.
        progressBar = findViewById(R.id.progress_bar);
        sizeView = findViewById(R.id.current_num);
        TextView titleText = findViewById(R.id.junk_clean_process_message);
        String totalSizeString = AppHelper.formatFileSize(0L);
        sizeView.setText(totalSizeString);
    }

    public final void markFinished() {
        super.markFinished();
        // Any exception from the config or from AdManager is printed and swallowed, so finishing
        // the dialog never fails because of them.
        try {
            // The config is written only the first time; later finishes find the flag already set
            // and skip the save.
            if (!RemoteConfig.getInstance().isJunkCleaned) {
                RemoteConfig.getInstance().isJunkCleaned = true;
                RemoteConfig.getInstance().saveConfig();
            }
            AdManager adManager = AdManager.getInstance(this.getContext());
            adManager.showInterstitial();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    public final void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public final void showMessage(int deleted, int total, SpannableString message) {

    }

    public void dismiss() {
        super.dismiss();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }


}
