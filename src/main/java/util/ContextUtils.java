/*
 * Holds app-wide static flags and settings that any code may read or write, plus checks built on
 * them. Every ad and restriction check returns the billing repository's premium flag, so one
 * purchase state drives them all. The class also checks pages and index ranges, decides when the
 * rating prompt is due, and moves from a finish page to the main page.
 */
package util;

import android.app.Activity;
import android.content.Context;

import app.billing.BillingRepositoryHolder;
import app.config2.RemoteConfigHelper;

/** App-wide state and the premium checks that decide whether ads show. */
public final class ContextUtils {
    public static RemoteConfigHelper remoteConfigHelper;
    public static int launchSource;
    /**
     * Starts as an empty string rather than null.
     */
    public static String currentUsId = "";
    public static boolean dialogShowing;
    public static boolean rippleDialogShowing;
    public static int baseCode;
    public static boolean rated;
    public static boolean debugMode;
    public static boolean logAdImpressionEvent;

    private ContextUtils() {
    }

    /** True for a premium user: no ads. */
    public static boolean isPremium(Context context) {
        // False until a billing repository is set, so ads show until billing reports premium; the
        // context is not used.
        return BillingRepositoryHolder.repository != null && BillingRepositoryHolder.repository.isPremium;
    }

    public static boolean isRestricted(Context context) {
        return isPremium(context);
    }

    public static boolean isAdFree(Context context) {
        return isPremium(context);
    }

    public static boolean shouldSkipAds(Context context) {
        return isPremium(context);
    }

    public static boolean isAdsDisabled(Context context) {
        return isPremium(context);
    }

    public static boolean isDisabled(Context context) {
        return isPremium(context);
    }

    public static boolean shouldHideAds(Context context) {
        return isPremium(context);
    }

    public static boolean isContextInvalid(Context context) {
        return isPremium(context);
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isTablet(Context context) {
        // A smallest width of 600 dp or more counts as a tablet, so a phone at 411 dp gives false.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void checkIndex(int index, int size) {
        // Valid indexes run from 0 to size minus 1, so for size 5 index 5 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkRange(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order: (-1, 3, 5) throws IndexOutOfBounds, (4, 2, 5) throws
        // IllegalArgument, and an empty range such as (2, 2, 5) passes.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static boolean isRestrictedActivity(Activity activity) {
        return isActivityUnavailable(activity);
    }

    /** True when the rating prompt comes first: not rated yet and the interval (config, ms) since the last step past it is over. */
    public static boolean shouldShowDialog(Context context, long interval) {
        app.tasks.AdManager manager = app.tasks.AdManager.getInstance(context);
        // A rated flag here or in AdManager stops the prompt, and a negative interval turns it
        // off.
        if (rated || manager.isRated() || interval < 0) {
            return false;
        }
        // Due once interval ms have passed since AdManager's saved time; with interval 86400000, a
        // time saved 25 hours ago gives true.
        return System.currentTimeMillis() - manager.getSavedTime() >= interval;
    }

    /** Moves on from a finish page (launchSource says which) to the main page. */
    public static void launch(Activity activity, Object extra) {
        android.content.Intent intent = new android.content.Intent(activity, melbenex.photosrecovery.allrecovery.MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running main page and closes the pages above
        // it, instead of stacking a new one.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("launch_source", launchSource);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Reads the stored rated flag again. */
    public static void update(Context context, Object extra) {
        // This method can only raise rated from the stored flag and never clears it.
        rated = rated || app.tasks.AdManager.getInstance(context).isRated();
    }
}
