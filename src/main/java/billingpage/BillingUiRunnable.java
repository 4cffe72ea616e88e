package billingpage;

import melbenex.photosrecovery.allrecovery.ui.act.billing.BillingPageActivity;

/** Kind 3: the products with a trial are in; the page shows their prices on the selected plan. */
public final class BillingUiRunnable implements Runnable {
    public final BillingPageActivity activity;
    public final int kind;

    public BillingUiRunnable(BillingPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 3 || activity.isFinishing()) {
            return;
        }
        activity.updatePriceViews();
        if (activity.monthlyContainer != null && activity.monthlyContainer.isSelected()) {
            activity.selectMonthly();
        }
    }
}
