package adloader;

import android.content.Context;

import nativead.NativeAdController;

/** The pages' native ads when the shared loader is off: the result page controller's slot. */
public final class AdController {
    private static final AdController instance = new AdController();

    public static AdController getInstance() {
        return instance;
    }

    public void destroy(Context context) {
        NativeAdController.Holder.instance.destroy(context);
    }

    public void setCallback(callback.AdCallback callback) {
        NativeAdController.Holder.instance.u(callback);
    }
}
