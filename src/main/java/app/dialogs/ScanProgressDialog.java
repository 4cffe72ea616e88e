/*
 * A progress dialog that runs one background task on its own single-thread executor and reports
 * the outcome when it finishes. mode2 records which constructor built it. Mode 0 takes
 * caller-given count limits and a ResultCallback and runs a DispatchRunnable with the item count.
 * Mode 1 uses the fixed limits 4 and 10 with a YearSelectListener and runs a BackgroundTask. In
 * both modes, dismiss shuts the executor down, and onFinished passes mode and totalBytes to the
 * callback and records itemCount and fileCount in SummaryHolder, printing exceptions instead of
 * letting them propagate.
 */
package app.dialogs;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.callbacks.DispatchRunnable;
import app.cleanup.SummaryHolder;
import androidx.appcompat.app.AppCompatActivity;
import picker.YearSelectListener;
import results.ResultCallback;
import results.ResultListener;
import app.task.BackgroundTask;

public final class
ScanProgressDialog extends ProgressDialogBase {

    /**
     * Each constructor creates one executor per dialog; shutdown lets a task that was already
     * submitted finish but accepts no new ones.
     */
    public final ExecutorService executor;

    public ScanProgressDialog(
            AppCompatActivity owner,
            long total,
            ArrayList arrayList,
            int minCount,
            int maxCount,
            ResultCallback resultCallback
    ) {
        // The base receives the list size and the total, and minCount and maxCount pass straight
        // through.
        super(
                owner,

                arrayList.size(),
                total,
                minCount,
                maxCount
        );

        // mode2 is final and set only by the two constructors, so the switches below see only 0 or
        // 1.
        this.mode2 = 0;

        this.owner2 = owner;

        this.items = arrayList;

        this.callback = resultCallback;


        executor = Executors.newSingleThreadExecutor();
    }

    public final int mode2;

    public final AppCompatActivity owner2;

    public final ArrayList items;

    public final ResultCallback callback;

    public ScanProgressDialog(
            AppCompatActivity owner,
            long total,
            ArrayList arrayList,
            YearSelectListener yearSelectListener
    ) {
        super(
                owner,
                arrayList.size(),
                total,
                4,
                10
        );

        this.mode2 = 1;

        this.owner2 = owner;

        this.items = arrayList;

        // The listener is stored in the field typed as ResultCallback, and onFinished casts it
        // back in mode 1.
        this.callback = yearSelectListener;


        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public final void initViews() {
        switch (mode2) {

            case 0:
            case 1: {

            }


        }
    }

    @Override
    public final void setUpContent() {
        switch (mode2) {

            case 0: {
                super.setUpContent();

                int itemCount =
                        items.size();

                // The task is submitted only after the base content has been set up, and it
                // receives the item count read from the list.
                executor.execute(
                        new DispatchRunnable(
                                this,
                                itemCount,
                                7
                        )
                );
                return;
            }

            case 1: {
                super.setUpContent();

                // Mode 1 submits a BackgroundTask instead of a DispatchRunnable, again only after
                // the base setup.
                executor.execute(
                        new BackgroundTask(
                                this, 10
                        )
                );

                return;
            }
        }
    }

    @Override
    public final void dismiss() {
        switch (mode2) {

            case 0: {
                super.dismiss();

                if (executor != null) {

                    // shutdown follows super.dismiss and does not interrupt a task that is already
                    // running.
                    executor.shutdown();
                }

                return;
            }

            case 1: {

                super.dismiss();

                if (executor != null) {
                    executor.shutdown();

                }

                return;
            }

        }
    }

    private final void resetState() {
    }

    private final void releaseResources() {
    }

    @Override
    public final void onFinished() {
        switch (mode2) {

            case 0: {
                ResultListener listener = callback;

                if (listener != null) {

                    // Callback errors are caught so the summary is still recorded afterwards.
                    try {
                        listener.onResult(
                                mode, totalBytes
                        );

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


                try {
                    // Summary recording is guarded on its own, so a failure here does not undo a
                    // callback that has already run.
                    SummaryHolder.summary.record(
                            itemCount, fileCount
                    );

                } catch (Exception e) {

                    e.printStackTrace();
                }

                return;
            }

            case 1: {
                // The cast to YearSelectListener holds because mode 1 is only set by the
                // constructor that takes one.
                if (callback != null) {
                    try {
                        ((YearSelectListener) callback).onResult(
                                mode,
                                totalBytes
                        );

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }


                try {
                    SummaryHolder.summary.record(
                            itemCount, fileCount
                    );

                } catch (Exception e) {

                    e.printStackTrace();
                }

                return;
            }
        }
    }

    /** Category and index the deleted items are reported under. */
    public final int summaryTitle = fileCount;
    /**
     * The field initializer runs after the base constructor, so this copies itemCount at
     * construction, and later changes to itemCount do not reach it.
     */
    public final int summaryType = itemCount;
}
