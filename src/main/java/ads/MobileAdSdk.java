package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** The guide page's ad view and the page it sits on; the page lets go of both when it closes. */
public final class MobileAdSdk {
    public Activity activity;
    public View adView;

    public void detach(Activity page) {
        if (page != activity) {
            return;
        }
        View view = adView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adView = null;
    }

    /** Drops the shared instance's view so the next page starts clean. */
    public static synchronized void reset() {
        SharedInstances.mobileSdk.adView = null;
    }
}
