package app.model;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.errors.BillingException;

/** Three values a billing query carries; a failure is collected in second and releases the latch in first. */
public class ResultHolder {
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @SuppressWarnings("unchecked")
    public void onError(String message) {
        if (second instanceof List) {
            ((List<Object>) second).add(new BillingException(2001, message));
        }
        if (first instanceof CountDownLatch) {
            ((CountDownLatch) first).countDown();
        }
    }
}
