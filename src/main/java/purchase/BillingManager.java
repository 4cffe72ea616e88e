package purchase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.billing.BillingRepository;
import app.billing.ProductKey;
import app.billing.model.BillingItem;
import app.billing.model.BillingList;
import app.errors.BillingException;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;
import product.OfferInfo;
import product.ProductInfo;

/** The subscription page's view of the billing repository: products with their offers, and the purchase of one offer. */
public final class BillingManager {
    public final BillingRepository repository;
    public volatile boolean needRefresh;

    public BillingManager(BillingRepository repository) {
        this.repository = repository;
    }

    /** Product id to product, each offer with its plan key, price text and offer token. */
    public HashMap<String, ProductInfo> queryProducts() throws BillingException {
        HashMap<String, ProductInfo> products = new HashMap<>();
        for (Map.Entry<String, BillingList> entry : repository.querySkuDetails().entrySet()) {
            ProductInfo product = new ProductInfo();
            product.offers = new ArrayList<>();
            for (BillingItem item : entry.getValue().items) {
                OfferInfo offer = new OfferInfo();
                offer.type = item.type;
                offer.price = item.price;
                offer.offerToken = item.productId;
                product.offers.add(offer);
            }
            products.put(entry.getKey(), product);
        }
        return products;
    }

    /** Starts the purchase of one offer; the Play flow runs from the subscription page that holds the billing client. */
    public boolean purchase(Activity activity, ProductKey type, String offerToken) throws BillingException {
        if (!(activity instanceof NewBillingPageActivity)) {
            throw new BillingException(2001, "No billing flow for this page.");
        }
        return repository.purchaseProduct((NewBillingPageActivity) activity, type, offerToken);
    }

    /** Asks for the purchases to be read again (after a purchase went out or the client had to reconnect). */
    public void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
        if (refresh) {
            repository.refreshPurchases();
        }
    }
}
