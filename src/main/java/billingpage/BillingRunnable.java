package billingpage;

import android.widget.Toast;

import app.billing.BillingRepositoryHolder;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.billing.BillingPageActivity;

/**
 * What the subscription page does on its main thread after a billing step, by kind:
 * 0 the chosen plan has no offer, 1 the plan is owned already and is being restored, 2 the page
 * closes if the restore made the user premium, 5 a purchase went out, 6 billing is unavailable,
 * 7 Play is not reachable, 8 the user cancelled the purchase, 9 the products arrived.
 */
public final class BillingRunnable implements Runnable {
    public final BillingPageActivity activity;
    public final int kind;

    public BillingRunnable(BillingPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.purchasing.set(false);
                toast(R.string.billing_plan_unavailable);
                break;
            case 1:
                toast(R.string.billing_restoring);
                break;
            case 2:
            case 5:
                // only a purchase the repository confirms closes the page as bought
                if (BillingRepositoryHolder.repository.isPremium()) {
                    activity.finishPage(true);
                }
                break;
            case 6:
                toast(R.string.billing_unsupported);
                break;
            case 7:
                toast(R.string.billing_service_unavailable);
                break;
            case 8:
                activity.handleErrorCode(2002);
                break;
            case 9:
                activity.updatePriceViews();
                break;
            default:
                break;
        }
    }

    void toast(int text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
