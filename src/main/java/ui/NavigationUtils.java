package ui;

import android.app.Activity;

import ads2.AppHelper;

public final class NavigationUtils {

    /** Leaves the new-user guide for the start page (paywall or main). */
    public static void openMain(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppHelper.routeToStartPage(activity);
    }
}
