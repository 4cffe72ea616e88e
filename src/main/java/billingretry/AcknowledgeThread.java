package billingretry;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import ackcallbacks.AckCallback;

/** Retries a purchase acknowledgement off the main thread; without a billing service it reports failure. */
public final class AcknowledgeThread extends Thread {
    public final Context context;
    public final Purchase purchase;
    public final AckCallback callback;

    public AcknowledgeThread(Context context, Purchase purchase, AckCallback callback) {
        this.context = context;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 3: billing unavailable
        callback.onFailure(3, "Billing service unavailable");
    }
}
