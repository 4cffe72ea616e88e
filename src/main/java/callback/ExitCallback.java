package callback;

import melbenex.photosrecovery.allrecovery.ui.act.billing.BillingPageActivity;

/** Kind 3: the leave prompt of the subscription page; leave closes the page, stay keeps it. */
public final class ExitCallback {
    public final BillingPageActivity activity;
    public final int kind;

    public ExitCallback(BillingPageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onLeave() {
        if (kind == 3) {
            activity.closePage();
        }
    }

    public void onStay() {
        if (kind == 3) {
            activity.skipRetain = true;
        }
    }
}
