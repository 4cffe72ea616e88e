package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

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
        Bundle params = new Bundle();
        params.putString("products", TextUtils.join(",", purchase.getProducts()));
        FirebaseAnalytics.getInstance(context).b(params, "billing_mapping");
    }

    public void handlePurchase(Context context, Purchase purchase) {
        log(context, "handlePurchase " + purchase.getProducts());
    }
}
