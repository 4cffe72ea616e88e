package purchase;

import app.billing.BillingRepositoryHolder;

/** The one billing manager of the subscription pages. */
public final class BillingClientHolder {
    public static final BillingManager manager = new BillingManager(BillingRepositoryHolder.repository);

    private BillingClientHolder() {
    }
}
