/*
 * Runs one of the billing page's UI reactions, chosen by action. 0 shows a generic error toast, 1
 * leaves via openMainOrFinish, 2 handles a missing plan item and 3 handles a successful purchase.
 * 4 and 5 show the permission dialog, 6 shows a retry toast, and any other value refreshes the
 * price labels. BillingLoadSuspendTask posts action 2 to the activity's uiHandler.
 */
package app.billing2;

import ads2.ServiceAction;
import ads2.SessionState;
import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

public final class BillingPageRunnable implements Runnable {
    public final int action;
    public final NewBillingPageActivity activity;

    public BillingPageRunnable(NewBillingPageActivity newBillingPageActivity, int i) {
        this.action = i;
        this.activity = newBillingPageActivity;
    }

    @Override
    public final void run() {
        NewBillingPageActivity newBillingPageActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = NewBillingPageActivity.defaultFlag;
                AppHelper.showIconToast(newBillingPageActivity, ServiceAction.ERROR, newBillingPageActivity.getString(R.string.pnx_wrong));
                return;
            case 1:
                int i2 = NewBillingPageActivity.defaultFlag;
                newBillingPageActivity.openMainOrFinish();
                return;
            case 2:
                int i3 = NewBillingPageActivity.defaultFlag;
                // On the first run only the first-run marker is recorded. On later runs
                // needsRefresh is set instead, so a single call does one or the other.
                if (!BillingBaseActivity.isFirstRun()) {
                    newBillingPageActivity.needsRefresh = true;
                } else {
                    BillingBaseActivity.markFirstRunDone();
                }
                // The dialog is skipped while isAdLoaded is true. BillingPageSuspendTask sets that
                // flag on success, and BillingLoadSuspendTask clears it when the loading overlay
                // appears.
                if (!newBillingPageActivity.isAdLoaded) {
                    newBillingPageActivity.showPermissionDialog();
                }
                return;
            case 3:
                int i4 = NewBillingPageActivity.defaultFlag;
                AppHelper.showIconToast(newBillingPageActivity, ServiceAction.SUCCESS, newBillingPageActivity.getString(R.string.al_dlg_purchased_success));
                // Counters are saved only outside the trial flow, the same rule the adjust-billing
                // success branch follows.
                if (newBillingPageActivity.isPremiumOffer && !newBillingPageActivity.isTrialFlow) {
                    SessionState.saveCount(1);
                }
                if (newBillingPageActivity.isOfferMode && !newBillingPageActivity.isTrialFlow) {
                    SessionState.saveRetainCount(1);
                }
                newBillingPageActivity.openMainOrFinish();
                return;
            case 4:
                int i5 = NewBillingPageActivity.defaultFlag;
                newBillingPageActivity.showPermissionDialog();
                return;
            case 5:
                int i6 = NewBillingPageActivity.defaultFlag;
                newBillingPageActivity.showPermissionDialog();
                return;
            case 6:
                int i7 = NewBillingPageActivity.defaultFlag;
                AppHelper.showIconToast(newBillingPageActivity, ServiceAction.ERROR, newBillingPageActivity.getString(R.string.al_please_try_again));
                return;
            default:
                int i8 = NewBillingPageActivity.defaultFlag;
                newBillingPageActivity.updatePriceLabels();
                return;
        }
    }
}
