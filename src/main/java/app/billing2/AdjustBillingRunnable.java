/*
 * Runs one of several reactions on the adjust-billing screen, chosen by the integer given at
 * construction. Action 0 refreshes the price labels and action 1 handles a completed purchase.
 * Actions 2 and 3 both show the permission dialog, and any other value shows a retry error toast.
 */
package app.billing2;

import ads2.ServiceAction;
import ads2.SessionState;
import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity;

public final class AdjustBillingRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value outside 0 to 3 falls through to the error toast.
     */
    public final int action;
    public final AdjustBillingActivity activity;

    public AdjustBillingRunnable(AdjustBillingActivity adjustBillingActivity, int i) {
        this.action = i;
        this.activity = adjustBillingActivity;
    }

    @Override
    public final void run() {
        AdjustBillingActivity adjustBillingActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = AdjustBillingActivity.defaultCode;
                adjustBillingActivity.updatePriceLabels();
                return;
            case 1:
                int i2 = AdjustBillingActivity.defaultCode;
                AppHelper.showIconToast(adjustBillingActivity, ServiceAction.SUCCESS, adjustBillingActivity.getString(R.string.al_dlg_purchased_success));
                // The two counters are saved only outside the trial flow. They are checked
                // separately, so one purchase can bump both when the offer is both a premium offer
                // and in offer mode.
                if (adjustBillingActivity.isPremiumOffer && !adjustBillingActivity.isTrialFlow) {
                    SessionState.saveCount(1);
                }
                if (adjustBillingActivity.isOfferMode && !adjustBillingActivity.isTrialFlow) {
                    SessionState.saveRetainCount(1);
                }
                // Navigation comes last, after the toast and counter updates have used the
                // activity.
                adjustBillingActivity.openMainOrFinish();
                return;
            case 2:
                int i3 = AdjustBillingActivity.defaultCode;
                adjustBillingActivity.showPermissionDialog();
                return;
            case 3:
                int i4 = AdjustBillingActivity.defaultCode;
                adjustBillingActivity.showPermissionDialog();
                return;
            default:
                int i5 = AdjustBillingActivity.defaultCode;
                AppHelper.showIconToast(adjustBillingActivity, ServiceAction.ERROR, adjustBillingActivity.getString(R.string.al_please_try_again));
                return;
        }
    }
}
