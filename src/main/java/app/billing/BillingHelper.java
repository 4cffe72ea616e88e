package app.billing;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.analytics.AnalyticsConstants;
import billingclient.PublishRequest;

/** Logging, lookups and per-purchase steps of the purchase query. */
public class BillingHelper {

    public static void log(Context context, String message) {
        PublishRequest.logAction(context, message);
    }

    public static String describeCode(int code) {
        return PublishRequest.responseCodeText(code);
    }

    /** True when one of the purchases holds this product. */
    public static boolean hasPurchased(String productId, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    /** Reports which products this user owns, once per install. */
    public static void sendMappingEvent(Context context, Purchase purchase) {
        AnalyticsConstants.logEvent(context, "billing_mapping", TextUtils.join(",", purchase.getProducts()));
    }

    public void handlePurchase(Context context, Purchase purchase) {
        log(context, "handlePurchase " + purchase.getProducts());
    }
}
