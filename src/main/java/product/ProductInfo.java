package product;

import java.util.List;

/** One subscription product: its offers, its full price text and its discount text. */
public class ProductInfo {
    public List<OfferInfo> offers;
    public String originPrice;
    public String discount;
}
