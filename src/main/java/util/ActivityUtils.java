package util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Checks that a page can still be worked on. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True for null, a finishing or destroyed activity, or a fragment no longer added. */
    public static boolean isInvalid(Object page) {
        if (page == null) {
            return true;
        }
        if (page instanceof Activity) {
            Activity activity = (Activity) page;
            return activity.isFinishing() || activity.isDestroyed();
        }
        if (page instanceof Fragment) {
            Fragment fragment = (Fragment) page;
            return !fragment.isAdded() || fragment.getActivity() == null;
        }
        return false;
    }
}
