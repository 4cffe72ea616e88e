/*
 * For kind 16, shows the activity's recovery dialog once for item, with a RestoreDialogCallback
 * that shares the given result and ready refs; any other kind does nothing.
 */
package app.common;

import app.storage.ScanResultItem;
import kotlin.jvm.internal.Ref;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import restore.RestoreDialogCallback;

// 16: the reward ad is on screen, so the recovery dialog runs behind it and keeps its result
public final class ActionRunnable implements Runnable {
    private final EnhanceActivity activity;
    private final ScanResultItem item;
    private final Ref.ObjectRef<ScanResultItem> resultRef;
    private final Ref.BooleanRef readyRef;
    private final int kind;

    public ActionRunnable(EnhanceActivity activity, ScanResultItem item, Ref.ObjectRef<ScanResultItem> resultRef, Ref.BooleanRef readyRef, int kind) {
        this.activity = activity;
        this.item = item;
        this.resultRef = resultRef;
        this.readyRef = readyRef;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returns early for a finishing activity, so no dialog is shown on a page that is closing.
        if (kind != 16 || activity.isFinishing()) return;
        // This static flag of EnhanceActivity is cleared before the dialog path starts.
        EnhanceActivity.directRestore = false;
        activity.recoveryHelper.showDialogOnce(activity, item, new RestoreDialogCallback(resultRef, readyRef, activity, 1));
    }
}
