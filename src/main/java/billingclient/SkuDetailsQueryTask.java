/*
 * A queue task that asks the billing client for the details of the given product ids and passes
 * them to the listener.
 */
package billingclient;

import android.content.Context;

import java.util.List;

import app.billingapi.BillingResponse;
import app.billingapi.ProductDetailsListener;

/** Queries the details of the given subscription ids and hands them to the listener. */
public final class SkuDetailsQueryTask implements Runnable {

    private final PublishRequest client;
    private final List<String> productIds;
    private final Context context;
    private final ProductDetailsListener listener;

    public SkuDetailsQueryTask(PublishRequest client, List<String> productIds, Context context, ProductDetailsListener listener) {
        this.client = client;
        this.productIds = productIds;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The reply always says OK, even when nothing matched; this client's query returns an
        // empty list for any ids, so a listener that copies the details gets none.
        listener.onProductDetailsResponse(new BillingResponse(BillingResponse.OK, ""), client.queryProductDetails(context, productIds));
    }
}
