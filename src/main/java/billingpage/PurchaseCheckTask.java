/*
 * Runs the purchase of the plan the page has selected. It finds the offer whose price the page
 * shows, then lets findOfferOrReload settle on the offer by type before handing it to
 * onPurchaseResult. The page's purchasing flag lets only one purchase run at a time.
 */
package billingpage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import melbenex.photosrecovery.allrecovery.ui.act.billing.BillingPageActivity;
import product.OfferInfo;
import product.ProductInfo;

/**
 * The purchase of the selected plan: finds the offer shown on the page (reloading the products
 * once if needed) and buys it. The billing calls block, so they run on a thread of their own.
 */
public final class PurchaseCheckTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingPageActivity activity;
    public final Continuation<? super Unit> completion;

    public PurchaseCheckTask(BillingPageActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The flag moves from false to true atomically, so a second tap while a purchase is
        // running returns at once. Whoever ends the purchase must set it back to false.
        if (!activity.purchasing.compareAndSet(false, true)) {
            return Unit.INSTANCE;
        }
        new Thread(this::purchase).start();
        return Unit.INSTANCE;
    }

    void purchase() {
        // The selected plan decides both the product and the shown price string that picks its
        // offer: monthly when its container is selected, weekly otherwise.
        boolean monthly = activity.monthlyContainer != null && activity.monthlyContainer.isSelected();
        ProductInfo product = monthly ? activity.monthlyProduct : activity.weeklyProduct;
        OfferInfo shown = shownOffer(product, monthly ? activity.monthlyPriceValue : activity.weeklyPriceValue);
        OfferInfo offer = BillingPageActivity.findOfferOrReload(activity, product, shown != null ? shown.type : null);
        // With no offer the flag is reset here, because onPurchaseResult will not run to end the
        // purchase.
        if (offer == null) {
            activity.purchasing.set(false);
            return;
        }
        activity.onPurchaseResult(offer);
    }

    /**
     * Returns the first offer whose price equals the given string exactly. With no match or a null
     * price it falls back to the first offer, and it returns null only when there are no offers.
     */
    static OfferInfo shownOffer(ProductInfo product, String price) {
        if (product == null || product.offers == null) {
            return null;
        }
        List<OfferInfo> offers = product.offers;
        for (OfferInfo offer : offers) {
            if (offer != null && price != null && price.equals(offer.price)) {
                return offer;
            }
        }
        return offers.isEmpty() ? null : offers.get(0);
    }
}
