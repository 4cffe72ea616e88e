/*
 * Shows recovery or download progress for a copied list of media items. startProgress submits a
 * TaskRunnable to a single-thread executor, and onFinish posts a UiRunnable to the main looper.
 * initViews binds the progress, checking and tip views and fills the checking and tip texts with
 * plural forms chosen by the item count. showResultDialog logs an analytics event whose branch is
 * picked by isRecovery.
 */
package melbenex.photosrecovery.allrecovery.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import app.analytics.AnalyticsConstants;
import app.analytics.EventLogger;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import recovery.RecoveryListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import text.StringDecoder;

import task.TaskRunnable;

import runner.UiRunnable;

public class WaMediaDownloadProgressDialog extends BaseProgressDialog {

    public static final int DEFAULT_VALUE;
    public final ArrayList items;
    /**
     * Set once in the constructor; it decides which branch showResultDialog takes.
     */
    public final boolean isRecovery;
    public final RecoveryListener listener;
    public final ExecutorService executor;
    public final Handler mainHandler;
    public int total;
    public int counter;
    public TextView progressText;
    public CustomProgressBar progressBar;
    public TextView checkingText;
    public TextView tipText;

    static {
        DEFAULT_VALUE = 0;
    }

    public WaMediaDownloadProgressDialog(AppCompatActivity activity, boolean isRecovery, ArrayList items, RecoveryListener listener) {
        super(activity);
        this.items = new ArrayList();
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.isRecovery = isRecovery;
        this.listener = listener;
        // The dialog keeps its own list, so items.size() in initViews reflects the list as passed
        // at construction.
        this.items.addAll(items);
    }

    /**
     * Builds a text with StringDecoder and passes it as both arguments to EventLogger.logKeyed.
     */
    public final void showResultDialog() {
        if (this.isRecovery) {
            Context context = this.getContext();
            int code = AnalyticsConstants.flags;
            String text = StringDecoder.decode("", "");
            EventLogger.logKeyed(context, text, text);
        } else {
            Context context = this.getContext();
            int code = AnalyticsConstants.flags;
            String text = StringDecoder.decode("", "");
            EventLogger.logKeyed(context, text, text);
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_recovery_progress;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        TaskRunnable task = new TaskRunnable(this, 17);
        this.executor.execute(task);
    }

    @Override
    public final void onFinish() {
        // Only UI work is posted here; no listener call is made from this method.
        this.mainHandler.post(new UiRunnable(this, 5));
    }

    @Override
    public final void initViews() {
        this.progressText = this.findViewById(R.id.dialog_recovery_tv_progress_current);
        this.progressBar = this.findViewById(R.id.dialog_recovery_progress_view);
        this.checkingText = this.findViewById(R.id.dialog_recovery_progress_tv_checking);
        this.tipText = this.findViewById(R.id.tv_wait_tip);
        // The plural form follows items.size(), so a list of 1 and a list of 5 can pick different
        // entries under the locale's plural rules.
        this.checkingText.setText(this.getContext().getResources().getQuantityString(R.plurals.wa_download_checking, items.size()));
        Context context = this.getContext();
        // The plural hint is passed through appendIconSpans, which returns a SpannableString for
        // the tip view.
        SpannableString hint = AppHelper.appendIconSpans(context, context.getResources().getQuantityString(R.plurals.wa_download_hint, items.size()));
        this.tipText.setText(hint);

    }

    @Override
    public final void updateProgress(int progress) {
        // The bar may still be null if progress arrives before initViews.
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }

    }

    @Override
    public final void updateMessage(int current, int total, SpannableString hint) {
        // A given hint wins over the current/total counter text.
        if (hint != null) {
            this.progressText.setText(hint);
        } else {
            this.progressText.setText(AppHelper.formatProgress(current, total));
        }

    }
}
