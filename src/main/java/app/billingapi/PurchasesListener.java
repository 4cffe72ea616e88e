package app.billingapi;

import java.util.List;

/** Receives the purchases a query or a purchase flow ends with (null or empty when none). */
public interface PurchasesListener {
    void onPurchasesUpdated(BillingResponse result, List<?> purchases);
}
