/*
 * Runs the junk and duplicate clean progress dialog with its background work on a single-thread
 * executor owned by the dialog. startProgress queues a DialogTask, dismiss shuts the executor
 * down, and onFinish reports the cleaned count and size to the callback and then records tick
 * values in the shared summary.
 */
package melbenex.photosrecovery.allrecovery.ui.dialog;

import clean.CleanCallback;


import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.cleanup.SummaryHolder;

import task.DialogTask;

public class JunkDuplicateCleanProgressDialog extends BaseJunkCleanProgressDialog {
    public final CleanCallback listener;
    public final ArrayList items;
    public final AppCompatActivity activity;
    public final ExecutorService executor;

    /**
     * Each dialog gets its own single-thread executor, so tasks submitted to it run one after
     * another on one background thread rather than in parallel.
     */
    public JunkDuplicateCleanProgressDialog(CleanSimilarMediaActivity activity, long fullSize, ArrayList items, CleanCallback listener) {
        super(activity, items.size(), fullSize, 4, 10);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void dismiss() {
        // Shutdown lets an already queued or running task finish, but any later startProgress on
        // this dialog is rejected.
        super.dismiss();
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public final void startProgress() {
        super.startProgress();
        executor.execute(new DialogTask(this, 4));
    }

    @Override
    public final void onFinish() {
        if (listener != null) {
            // Errors from the listener are caught here so that the summary below is still
            // recorded.
            try {
                listener.onCleanFinished(itemCount, totalSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            SummaryHolder.summary.record(maxTicks, minTicks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
