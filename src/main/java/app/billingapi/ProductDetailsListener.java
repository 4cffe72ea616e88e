package app.billingapi;

import java.util.List;

/** Receives the product details a query found. */
public interface ProductDetailsListener {
    void onProductDetailsResponse(BillingResponse result, List<?> productDetails);
}
