/*
 * Each method passes straight through to AppHelper or AttributionChecker and adds no logic of its
 * own.
 */
package util;

import android.app.Activity;
import android.content.Context;

import ads2.AppHelper;
import attribution.AttributionChecker;

/** Page checks of the subscription page. */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isDestroyed(Activity activity) {
        return AppHelper.isActivityGone(activity);
    }

    /**
     * AttributionChecker is asked again on each call; nothing is cached here.
     */
    public static boolean isAdjustUser() {
        return AttributionChecker.isAdjustUser();
    }

    public static boolean isLongScreen(Context context) {
        return AppHelper.isTallScreen(context);
    }

    public static boolean isRtl(Context context) {
        return AppHelper.isRtlLayout(context);
    }
}
