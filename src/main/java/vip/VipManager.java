package vip;

import app.billing.BillingRepositoryHolder;

/** Whether the user holds premium, as the billing repository last found. */
public final class VipManager {

    private VipManager() {
    }

    public static boolean isVip() {
        return BillingRepositoryHolder.repository != null && BillingRepositoryHolder.repository.isPremium;
    }
}
