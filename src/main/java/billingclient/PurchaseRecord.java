/*
 * A queue task that asks the billing client for the user's purchases and passes them to the
 * listener in one call.
 */
package billingclient;

import android.content.Context;

import app.billingapi.BillingResponse;
import app.billingapi.PurchasesListener;

/** Queries the purchases the user owns and hands them to the listener. */
public final class PurchaseRecord implements Runnable {

    private final PublishRequest client;
    private final Context context;
    private final PurchasesListener listener;

    public PurchaseRecord(PublishRequest client, Context context, PurchasesListener listener) {
        this.client = client;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The reply always carries OK with an empty message; this client's query returns an empty
        // list, so the listener sees no purchases.
        listener.onPurchasesUpdated(new BillingResponse(BillingResponse.OK, ""), client.queryPurchases(context));
    }
}
