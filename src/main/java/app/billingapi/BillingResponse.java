package app.billingapi;

/** Result of one billing request: the store's response code and its debug message. */
public final class BillingResponse {

    public static final int OK = 0;

    public final int responseCode;
    public final String debugMessage;

    public BillingResponse(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
