/*
 * Function0 whose result depends on the action. Action 0 may call showPromoOnce when a qualifying
 * trial applies, then returns Unit. Any other action returns a three-colour int array for a
 * gradient, and its middle colour follows the remote-config dark-mode setting.
 */
package app.billing2;

import kotlin.Unit;

import app.config.RemoteConfig;
import ads2.AppHelper;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;
import kotlin.jvm.functions.Function0;

public final class BillingGradientSupplier implements Function0 {
    public final int action;
    public final NewBillingPageActivity activity;

    public BillingGradientSupplier(NewBillingPageActivity newBillingPageActivity, int i) {
        this.action = i;
        this.activity = newBillingPageActivity;
    }

    @Override
    public final Object invoke() {
        NewBillingPageActivity newBillingPageActivity = this.activity;
        switch (this.action) {
            case 0:
                // The promo fires for a 14-day trial only when the label differs from both
                // configured values. For a 7-day trial it fires whatever the label is.
                if ((newBillingPageActivity.has14DayTrial && !newBillingPageActivity.getLabel().equals(AppHelper.decodeText("", "")) && !newBillingPageActivity.getLabel().equals(AppHelper.decodeText("", ""))) || newBillingPageActivity.has7DayTrial) {
                    newBillingPageActivity.showPromoOnce();
                }
                return Unit.INSTANCE;
            default:
                int i = NewBillingPageActivity.defaultFlag;
                // Light mode yields primary, white, white. Dark mode swaps the middle entry for
                // subscription_color. Either way the array has three stops.
                if (!RemoteConfig.getInstance().isDarkMode(newBillingPageActivity)) {
                    return new int[]{newBillingPageActivity.getResources().getColor(R.color.primary), newBillingPageActivity.getResources().getColor(R.color.white), newBillingPageActivity.getResources().getColor(R.color.white)};
                }
                return new int[]{newBillingPageActivity.getResources().getColor(R.color.primary), newBillingPageActivity.getResources().getColor(R.color.subscription_color), newBillingPageActivity.getResources().getColor(R.color.white)};
        }
    }
}
