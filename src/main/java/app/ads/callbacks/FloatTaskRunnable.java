/*
 * Passes a progress value and a total to one of two screens. Mode 0 updates the percent dialog on
 * the test activity, reusing it while a dialog is showing and otherwise creating and showing a new
 * one. Any other mode does nothing if MainActivity is gone. Otherwise it stores the values in the
 * shared ProgressState, refreshes that state's dialog, dismisses the dialog once progress reaches
 * the total, and hands the state to the Dispatcher.
 */
package app.ads.callbacks;

import ads2.AppHelper;
import app.dialog.PercentDialog;
import app.filelist.Dispatcher;
import app.measurement.lifecycle.MediaCodecWrapper;
import app.ui.support.MainTask;
import ads2.Logger2;
import tracking.ProgressHolder;
import tracking.ProgressState;
import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.debugmodule.TestSelmeVioActivity;

public final class FloatTaskRunnable implements Runnable {
    public final int mode;
    public final Runnable task;
    /**
     * The progress as a float. In the non-zero mode it is compared with index to decide when the
     * dialog is dismissed.
     */
    public final float value;
    /**
     * The total, written into the dialog's total field.
     */
    public final int index;

    public FloatTaskRunnable(Runnable task, float value, int index, int mode) {
        this.mode = mode;
        this.task = task;
        this.value = value;
        this.index = index;
    }

    @Override
    public final void run() {
        int total = this.index;
        float progress = this.value;
        Runnable runnable = this.task;
        switch (this.mode) {
            case 0:
                MediaCodecWrapper mediaCodecWrapper = ((MediaScanTask) runnable).host;
                TestSelmeVioActivity activity = (TestSelmeVioActivity) mediaCodecWrapper.host;
                // isAnyDialogShowing decides between updating the current dialog and building a
                // new PercentDialog from the total and progress.
                if (AppHelper.isAnyDialogShowing(activity.scanTask)) {
                    PercentDialog percentDialog = activity.scanTask;
                    percentDialog.progress = progress;
                    percentDialog.total = total;
                    percentDialog.updateLabels();
                    return;
                } else {
                    activity.scanTask = new PercentDialog((TestSelmeVioActivity) mediaCodecWrapper.host, total, progress);
                    TestSelmeVioActivity activity2 = (TestSelmeVioActivity) mediaCodecWrapper.host;
                    AppHelper.showDialogSafely(activity2, activity2.scanTask);
                    return;
                }
            default:
                MainActivity mainActivity = ((MainTask) runnable).activity;
                if (!AppHelper.isActivityGone(mainActivity)) {
                    ProgressState state = ProgressHolder.instance;
                    Logger2.log(AppHelper.decode("", ""), AppHelper.decode("", "") + progress + AppHelper.decode("", "") + total);
                    state.progress = progress;
                    state.total = total;
                    if (AppHelper.isAnyDialogShowing(state.dialog)) {
                        PercentDialog percentDialog2 = state.dialog;
                        percentDialog2.progress = progress;
                        percentDialog2.total = total;
                        percentDialog2.updateLabels();
                        // This compares a float with an int. Progress 10.0 against a total of 10
                        // dismisses the dialog, while 9.5 leaves it open.
                        if (progress >= total) {
                            AppHelper.dismissDialogSafely(state.dialog);
                        }
                    }
                    // The state is enqueued and dispatched even when no dialog was showing, so the
                    // Dispatcher receives every update.
                    Dispatcher.getInstance().enqueue(state);
                    Dispatcher.getInstance().dispatchNext(mainActivity);
                    return;
                }
                return;
        }
    }
}
