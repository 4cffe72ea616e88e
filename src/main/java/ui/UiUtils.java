/*
 * Thin shortcuts to AppHelper for toasts and a page check, plus a done/total progress label.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import ads2.AppHelper;
import ads2.ServiceAction;

public final class UiUtils {

    /** "done/total", as the progress dialogs show it. */
    public static String formatProgress(int done, int total) {
        // Three done of ten gives 3/10; nothing checks that done stays at or below total.
        return done + "/" + total;
    }

    public static void showErrorToast(Context context, CharSequence message) {
        // Error toasts carry the ServiceAction.ERROR icon.
        AppHelper.showIconToast(context, ServiceAction.ERROR, message);
    }

    public static void showInfoToast(Context context, CharSequence message) {
        AppHelper.showInfoIconToast(context, message);
    }

    public static boolean isFinishing(Activity activity) {
        return AppHelper.isActivityGone(activity);
    }

    public static void showToast(Context context, CharSequence message) {
        // A null context shows nothing and never reaches AppHelper.
        if (context != null) {
            AppHelper.showToast(context, message);
        }
    }
}
