package app.billing.model;

import app.billing.ProductKey;

/** One plan on a paywall: its key, the offer token to buy it with, its label and price text. */
public class BillingItem {

    public ProductKey type;
    public String productId;
    public String label;
    public String price;

    public BillingItem(ProductKey type, String productId, String label, String price) {
        this.type = type;
        this.productId = productId;
        this.label = label;
        this.price = price;
    }

    @Override
    public String toString() {
        return "BillingItem{" + type + ", " + label + ", " + price + "}";
    }
}
