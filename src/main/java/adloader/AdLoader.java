package adloader;

import android.content.Context;

import java.util.WeakHashMap;

/** Holds the ad each page showed so the page can release it when it closes. */
public class AdLoader {
    public final WeakHashMap<Context, Object> shown = new WeakHashMap<>();

    public void destroy(Context context) {
        Object ad = shown.remove(context);
        if (ad instanceof com.google.android.gms.ads.nativead.NativeAd) {
            ((com.google.android.gms.ads.nativead.NativeAd) ad).destroy();
        }
    }
}
