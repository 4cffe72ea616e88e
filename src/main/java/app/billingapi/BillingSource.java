package app.billingapi;

/** Holds the billing client a listener works for. */
public class BillingSource {

    public final Object client;

    public BillingSource(Object client) {
        this.client = client;
    }
}
