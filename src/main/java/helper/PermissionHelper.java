package helper;

import android.content.Context;

import app.billing.BillingRepositoryHolder;

/** Whether a page may show ads: never to a premium user. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean canShowInterstitial(Context context) {
        return !BillingRepositoryHolder.repository.isVip();
    }

    public static boolean canShowNativeAd(Context context) {
        return !BillingRepositoryHolder.repository.isVip();
    }
}
