/*
 * Turns a purchase into analytics events sent through FeatureEventReporter.reportEvent. A price
 * event is built only when priceSuffix matches a decoded value, and product types 106 to 108 add a
 * subscription event keyed by the SKU.
 */
package app.analytics;

import android.content.Context;

import ads2.AppHelper;

public abstract class PurchaseEventReporter extends EventLogger {
    public static String priceSuffix = "";
    public static String currencyCode = "";

    public static void reportPurchase(Context context, String skuId, boolean isTrial, int productType) {
        if (AppHelper.decodeText("", "").equals(priceSuffix)) {
            String priceType;
            // currencyCode chooses the price type first; otherwise isTrial picks between two
            // encoded texts, so trial and regular purchases can log under different price types.
            if (AppHelper.decodeText("", "").equals(currencyCode)) {
                priceType = AppHelper.decodeText("", "");
            } else {
                String encodedText;
                String cipherKey;
                if (isTrial) {
                    encodedText = "";
                    cipherKey = "";
                } else {
                    encodedText = "";
                    cipherKey = "";
                }
                priceType = AppHelper.decodeText(encodedText, cipherKey);
            }
            String priceEvent = "Price" + priceType + priceSuffix + skuId;
            FeatureEventReporter.reportEvent(context, priceEvent);
        }

        // Types 106 and 107 share one event prefix and 108 uses another; any other type adds no
        // subscription event.
        if (productType == 106 || productType == 107) {
            String enhanceEvent = "EnhanceSub".concat(skuId);
            FeatureEventReporter.reportEvent(context, enhanceEvent);
        } else if (productType == 108) {
            String lockEvent = "FileVaultSub".concat(skuId);
            FeatureEventReporter.reportEvent(context, lockEvent);
        }
    }
}
