// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;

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
}
