/*
 * Turns a promo click into an ACTION_VIEW intent for a link. Plain clicks use the banner's
 * tracking link; URL clicks use the given url. The click type is ignored.
 */
package adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.tasks.Banner;

/** Opens what a promo click leads to. */
public class ClickHandler {
    public void handleClick(Banner banner, int clickType, Context context) {
        open(banner.trackingLink, context);
    }

    public void handleUrlClick(Banner banner, String url, int clickType, Context context) {
        open(url, context);
    }

    private static void open(String url, Context context) {
        // A null or empty link does nothing.
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app can open the link, or the start fails in any other way, the error is only
            // printed and the click is lost.
            e.printStackTrace();
        }
    }
}
