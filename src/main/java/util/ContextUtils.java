package util;

import android.app.Activity;
import android.content.Context;

import app.billing.BillingRepositoryHolder;

/** Whether ads are skipped: a premium user sees none. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isAdsDisabled(Context context) {
        return context == null || BillingRepositoryHolder.repository.isPremium;
    }

    public static boolean shouldSkipAds(Context context) {
        return isAdsDisabled(context);
    }

    public static boolean isDisabled(Context context) {
        return isAdsDisabled(context);
    }

    public static boolean isRestricted(Context context) {
        return isAdsDisabled(context);
    }

    // an activity that is going away shows no ad
    public static boolean isRestrictedActivity(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
