/*
 * A queue task that starts a purchase flow and reports its outcome as a response code; the
 * listener hears the code and its name, and never gets a purchase list.
 */
package billingclient;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.billingapi.BillingResponse;
import app.billingapi.PurchasesListener;

/** Starts the purchase flow for the given product params; the result goes to the listener. */
public final class StartBillingTask implements Runnable {

    private final PublishRequest client;
    private final List<?> productParams;
    private final String accountId;
    private final Context context;
    private final String profileId;
    private final Activity activity;
    private final PurchasesListener listener;

    public StartBillingTask(PublishRequest client, List<?> productParams, String accountId, Context context,
                            String profileId, Activity activity, PurchasesListener listener) {
        this.client = client;
        this.productParams = productParams;
        this.accountId = accountId;
        this.context = context;
        this.profileId = profileId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        // An empty param list gives 5 (DEVELOPER_ERROR) without asking the client; otherwise the
        // client's code is used, which here is 3 (BILLING_UNAVAILABLE).
        int code = productParams.isEmpty() ? 5 : client.launchBillingFlow(context);
        PublishRequest.logAction(context, "startBilling " + PublishRequest.responseCodeText(code));
        // The purchases list is passed as null, so the listener must go by the code and must not
        // read the list.
        listener.onPurchasesUpdated(new BillingResponse(code, PublishRequest.responseCodeText(code)), null);
    }
}
