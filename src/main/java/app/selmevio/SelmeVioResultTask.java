/*
 * Deferred step of the clean flow on SelmeVioResultActivity, chosen by mode. Mode 0 opens the
 * finish screen and posts a mode 1 task 500 ms later, which closes the activity and dismisses the
 * clean task's dialog. Any other mode reloads the categories.
 */
package app.selmevio;

import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.ui.act.SelmeVioResultActivity;
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity;

public final class SelmeVioResultTask
implements Runnable {
    public final int mode;
    public final SelmeVioResultActivity activity;

    public SelmeVioResultTask(SelmeVioResultActivity selmeVioResultActivity, int mode) {
        this.mode = mode;
        this.activity = selmeVioResultActivity;
    }

    @Override
    public final void run() {
        SelmeVioResultActivity host = this.activity;
        switch (this.mode) {
            default: {
                String tag = SelmeVioResultActivity.tagKey;
                host.loadCategories(false);
                break;
            }
            case 1: {
                host.finish();
                AppHelper.dismissDialogSafely(host.cleanTask);
                break;
            }
            case 0: {
                // While the activity is paused, the launch is not done now; resumePending records
                // it so it can be handled on resume.
                if (host.paused5) {
                    host.resumePending = true;
                    break;
                }
                JunkCleanFinishActivity.launch(host, 5, host.resultMode, host.elapsedTime, host.delayTime);
                // The activity is closed half a second after the finish screen launches, through a
                // new task in mode 1.
                host.handler.postDelayed(new SelmeVioResultTask(host, 1), 500L);
                host.sendCleanEvents();
            }
        }
    }
}
