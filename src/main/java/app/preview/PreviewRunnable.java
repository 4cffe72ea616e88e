/*
 * Runs one of several small preview actions picked by kind. Kind 0 finishes with the junk result
 * or defers that while paused. Kind 1 re-adds the share and media dialogs and schedules a
 * BackgroundTask. Kinds 2 and 4 dismiss the share or restore dialog. Kind 3 switches pages into
 * restore mode, and any other kind finishes the activity and dismisses the media dialog.
 */
package app.preview;

import melbenex.photosrecovery.allrecovery.R;
import cleanup.RefreshListener;
import app.cleanup.SummaryHolder;
import app.task.BackgroundTask;

import ads2.AppHelper;

import java.util.HashSet;

/**
 * Shared runnable for the short-lived preview UI callbacks.
 */
public final class PreviewRunnable implements Runnable {

    public final int kind;
    public final BasePreviewActivity owner;

    public PreviewRunnable(BasePreviewActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        BasePreviewActivity activity;
        switch (kind) {
            case 0:
                activity = owner;
                // While paused, the work is only flagged in pendingDelayedRefresh rather than
                // finishing now.
                if (activity.isPaused) {
                    activity.pendingDelayedRefresh = true;
                } else {
                    activity.finishWithJunkResult();
                }
                return;
            case 1:
                activity = owner;
                AppHelper.addDialogAsFragment(activity, activity.shareTask);
                AppHelper.addDialogAsFragment(activity, activity.mediaTask);
                // A BackgroundTask of kind 12, wrapping this runnable, runs 150 ms after the two
                // dialogs are re-added.
                activity.mainHandler.postDelayed(new BackgroundTask(this, 12), 150L);
                return;
            case 2:
                AppHelper.dismissDialogSafely(owner.shareTask);
                return;
            case 3:
                activity = owner;
                // Only for image previews (type 13): every registered refresh listener gets
                // restore mode, the restore label and an updated action button.
                if (activity.getPreviewType() == 13) {
                    for (RefreshListener listener : (HashSet<RefreshListener>) (HashSet) SummaryHolder.summary.refreshListeners) {
                        if (listener != null) {
                            BasePreviewActivity other = (PreviewActivity) listener;
                            other.isRestoreMode = true;
                            other.actionText.setText(R.string.action_restore);
                            other.updateActionButton(true);
                        }
                    }
                }
                AppHelper.dismissDialogSafely(activity.restoreTask);
                // BackgroundTask kind 13 is posted 200 ms after the restore dialog is dismissed;
                // this activity then switches to restore mode itself, whatever its preview type.
                activity.mainHandler.postDelayed(new BackgroundTask(this, 13), 200L);
                activity.isRestoreMode = true;
                activity.actionText.setText(R.string.action_restore);
                activity.updateActionButton(true);
                return;
            case 4:
                AppHelper.dismissDialogSafely(owner.restoreTask);
                return;
            default:
                activity = owner;
                // finish() is called before the media dialog is dismissed.
                activity.finish();
                AppHelper.dismissDialogSafely(activity.mediaTask);
        }
    }
}
