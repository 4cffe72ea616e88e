/*
 * Runs one of four UI jobs on a media list activity, chosen by the action code fixed at
 * construction, so one Runnable type can be posted for several tasks. Code 0 refreshes the
 * adapter. Code 1 opens the result screen, or only flags pendingRefresh while paused2 is set. Code
 * 2 dismisses the held dialog, and any other code rebuilds the filtered list, starting a
 * background scan first when no items are loaded.
 */
package app.selmevio;

import app.util.ListUtils;
import app.loader.LoadCallback;
import app.model.ScanResultCallback;
import app.contacts.MediaScanTask;
import ads2.AppHelper;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final BaseMediaListActivity owner;

    public ActionRunnable(BaseMediaListActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseMediaListActivity current = this.owner;
        switch (action) {
            case 0:
                current.adapter.notifyDataSetChanged();
                break;
            case 1:
                // While paused2 is set, the result screen is not opened now; pendingRefresh
                // records that the open was skipped.
                if (current.paused2) {
                    current.pendingRefresh = true;
                } else {
                    BaseMediaListActivity.openResultAndFinish(current);
                }
                break;
            case 2: {
                AppHelper.dismissDialogSafely(current.dialogHolder);
                break;
            }
            default:
                // Cleared first so stale entries don't survive, whichever of the two branches
                // below runs.
                current.filteredItems.clear();
                if (ListUtils.isEmpty(current.items)) {
                    MediaScanTask task;
                    // Media type 6 uses scan mode 1 with a LoadCallback, and every other type uses
                    // mode 2 with a ScanResultCallback; each task is stored in its own field
                    // before it is executed.
                    if (current.getMediaType() == 6) {
                        current.taskOne = task = new MediaScanTask(new LoadCallback(current, 18), 1);
                    } else {
                        current.taskTwo = task = new MediaScanTask(new ScanResultCallback(current, 19), 2);
                    }
                    task.execute(new Boolean[0]);
                } else {
                    current.filterItems();
                }
                break;
        }
    }
}
