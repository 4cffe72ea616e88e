// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class ViewUtils {
    public final ArrayList shownBanners = new ArrayList();
    public Object controller;

    public static void setTag(View view, String tag) {
        view.setContentDescription(tag);
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getTempFilePath(Context context) {
        return null;
    }

    private static final WeakHashMap<Activity, ViewHelper> HELPERS = new WeakHashMap<>();

    public static synchronized ViewHelper getViewHelper(Activity activity) {
        ViewHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new ViewHelper();
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    /** View work a page posted for later; clearPending drops what has not run yet. */
    public static final class ViewHelper {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void post(long delayMillis, Runnable work) {
            handler.postDelayed(work, delayMillis);
        }

        public void clearPending() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
