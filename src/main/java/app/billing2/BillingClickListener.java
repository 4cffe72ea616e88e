/*
 * Click listener that forwards the clicked view's id to the billing page's onPurchaseResult. Both
 * action values lead to the same call. A null view is reported as id 0, so onPurchaseResult
 * receives 0 whenever no view is supplied.
 */
package app.billing2;

import android.view.View;

import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;

public final class BillingClickListener implements View.OnClickListener {
    public final int action;
    public final NewBillingPageActivity activity;

    public BillingClickListener(NewBillingPageActivity newBillingPageActivity, int i) {
        this.action = i;
        this.activity = newBillingPageActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        switch (this.action) {
            case 0:
                if (view != null) {
                    i = view.getId();
                } else {
                    i = 0;
                }
                this.activity.onPurchaseResult(i);
                return;
            default:
                if (view != null) {
                    i = view.getId();
                } else {
                    i = 0;
                }
                this.activity.onPurchaseResult(i);
                return;
        }
    }
}
