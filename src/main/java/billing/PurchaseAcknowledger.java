package billing;

import android.content.Context;

/** A purchase waiting for its acknowledgement, with the context that sends it. */
public final class PurchaseAcknowledger {
    public final Context context;
    public final Object purchase;

    public PurchaseAcknowledger(Context context, Object purchase) {
        this.context = context;
        this.purchase = purchase;
    }
}
