package product;

import app.billing.ProductKey;

/** One offer of a subscription product: its plan key, price text and the token to buy it with. */
public class OfferInfo {
    public ProductKey type;
    public String price;
    public String offerToken;

    @Override
    public String toString() {
        return "OfferInfo{" + type + ", " + price + ", " + offerToken + "}";
    }
}
