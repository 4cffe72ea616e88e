package app.billing;

import android.content.Context;

/** A purchase query: its context, the callback that gets the outcome, and the helper for each purchase. */
public final class BillingManager {
    public final Context context;
    public final Object callback;
    public final BillingHelper helper;

    public BillingManager(Context context, Object callback, BillingHelper helper) {
        this.context = context;
        this.callback = callback;
        this.helper = helper;
    }
}
