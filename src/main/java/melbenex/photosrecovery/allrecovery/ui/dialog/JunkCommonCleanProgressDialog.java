/*
 * Runs a general junk clean for a list of items. startProgress submits a CleanTask sized by the
 * item count to a single-thread executor. onFinish reports the item count and total size to the
 * callback and then records the tick bounds in SummaryHolder.summary. dismiss shuts the executor
 * down after the base dialog's cleanup.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import clean.CleanCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cleanup.SummaryHolder;

import app.selmevio.BaseMediaListActivity;

import worker.CleanTask;

public class JunkCommonCleanProgressDialog extends BaseJunkCleanProgressDialog {

    public final AppCompatActivity hostActivity;
    /**
     * Held as passed in, without a copy.
     */
    public final List items;
    public final CleanCallback callback;
    public final ExecutorService executor;
    public JunkCommonCleanProgressDialog(BaseMediaListActivity activity, long totalSize, ArrayList items, int minTicks, int maxTicks, CleanCallback callback) {
        // itemCount is fixed from items.size() at construction.
        super(activity, items.size(), totalSize, minTicks, maxTicks);
        this.hostActivity = activity;
        this.items = items;
        this.callback = callback;
        this.executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.executor != null) {
            // shutdown lets a task that is already running finish but refuses new ones, so
            // startProgress cannot run after dismiss.
            this.executor.shutdown();
        }

    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        int size = this.items.size();
        Runnable runnable = new CleanTask(size, 7, this);
        this.executor.execute(runnable);
    }

    @Override
    public final void onFinish() {
        if (this.callback != null) {
            try {
                // A failing callback is caught so that the summary is still recorded.
                this.callback.onCleanFinished(this.itemCount, this.totalSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // maxTicks is passed first and minTicks second.
            SummaryHolder.summary.record(this.maxTicks, this.minTicks);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
