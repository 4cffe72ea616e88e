/*
 * Shows a progress dialog while a copied list of media items is worked through on one background
 * thread. startProgress hands a TaskRunnable to a single-thread executor. Progress and message
 * updates come in through updateProgress and updateMessage, which write to the views bound in
 * initViews. onFinish posts a UiRunnable to the main looper and then tells the DeleteListener that
 * deletion is done.
 */
package melbenex.photosrecovery.allrecovery.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.widget.TextView;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import task.TaskRunnable;

import runner.UiRunnable;

import listener.DeleteListener;

public class WaMediaDeleteProgressDialog extends BaseProgressDialog {

    public static final int DEFAULT_VALUE;
    /**
     * Filled in the constructor with the caller's elements, so later changes to the caller's list
     * do not change what this dialog holds.
     */
    public final ArrayList items;
    public final DeleteListener listener;
    public final ExecutorService executor;
    /**
     * Bound to the main looper, so work posted from the executor thread runs on the UI thread.
     */
    public final Handler mainHandler;
    public int counter;
    public TextView progressText;
    public CustomProgressBar progressBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public WaMediaDeleteProgressDialog(AppCompatActivity activity, List list, DeleteListener listener) {
        super(activity);
        items = new ArrayList();
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        this.listener = listener;
        this.items.addAll(list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_media_delete_progress;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        TaskRunnable task = new TaskRunnable(this, 15);
        executor.execute(task);
    }

    @Override
    public final void onFinish() {
        // post only queues the runnable, so the listener below usually runs before the posted UI
        // work does.
        mainHandler.post(new UiRunnable(this, 3));
        if (listener != null) {
            listener.onDeleteFinished();
        }

    }

    @Override
    public final void initViews() {
        progressText = findViewById(R.id.dia_media_delete_progress_current);
        progressBar = findViewById(R.id.dia_media_delete_progress_view);
    }

    @Override
    public final void updateProgress(int progress) {
        // progressBar stays null until initViews binds it, so early progress calls are dropped.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }

    }

    @Override
    public final void updateMessage(int current, int total, SpannableString hint) {
        // A non-null hint replaces the counter text; otherwise the text is built from the numbers,
        // for example current 3 and total 10.
        if (hint != null) {
            progressText.setText(hint);
        } else {
            progressText.setText(AppHelper.formatProgress(current, total));
        }

    }
}
