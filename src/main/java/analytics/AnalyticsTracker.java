package analytics;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.EventLogger;

/** Events of the subscription page: each names the page state, where the page came from and whether an app-open ad led there. */
public final class AnalyticsTracker {
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    // the experiment the page belongs to, set when the page opens
    public static String source = "";

    private AnalyticsTracker() {
    }

    public void trackPage(String event, Context context, boolean fromHome, boolean fromOpenAd) {
        if (TextUtils.isEmpty(event) || context == null) {
            return;
        }
        String value = (fromHome ? "home" : "splash") + (fromOpenAd ? "_open_ad" : "");
        EventLogger.logIfValid(context, event, TextUtils.isEmpty(source) ? event : source, value);
    }
}
