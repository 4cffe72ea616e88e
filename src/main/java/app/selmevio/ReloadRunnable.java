/*
 * Runs one of five UI steps on a file list activity, chosen by action code. Code 0 and any code
 * outside 1 to 4 finish the delete flow, or only flag pendingReload while the activity is paused.
 * Codes 1 and 2 attach scanTask as a dialog fragment, and codes 3 and 4 attach confirmDialog.
 */
package app.selmevio;

import ads2.AppHelper;

public final class ReloadRunnable implements Runnable {
    public final int action;
    public final BaseFileListActivity owner;

    public ReloadRunnable(BaseFileListActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseFileListActivity current = this.owner;
        switch (action) {
            case 0:
                // While paused, the finish step is not run; pendingReload records that it was
                // skipped instead of touching the UI.
                if (current.isPaused) {
                    current.pendingReload = true;
                } else {
                    BaseFileListActivity.startDeleteFinish(current);
                }
                break;
            case 1:
                AppHelper.addDialogAsFragment(current, current.scanTask);
                break;
            case 2:
                AppHelper.addDialogAsFragment(current, current.scanTask);
                break;
            case 3:
                AppHelper.addDialogAsFragment(current, current.confirmDialog);
                break;
            case 4:
                AppHelper.addDialogAsFragment(current, current.confirmDialog);
                break;
            default:
                if (current.isPaused) {
                    current.pendingReload = true;
                } else {
                    BaseFileListActivity.startDeleteFinish(current);
                }
                break;
        }
    }
}
