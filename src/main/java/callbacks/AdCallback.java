package callbacks;

import android.content.Context;

/** The events of an app-open ad on the loading page; a receiver overrides the ones it needs. */
public abstract class AdCallback {
    public void onAdRequested() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }

    public void onAdFailed(String reason) {
    }

    public void onAdShown(Context context) {
    }

    public void onVisibilityChanged(boolean visible) {
    }
}
