/*
 * Stores the ADX native adapter, the context and the mediation load callback for a native load
 * request. Its onNativeAdLoaded has an empty body, so a loaded ad is not forwarded anywhere from
 * here.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.meta.ads.internal.BaseCEAdxNative;

public final class AdxNativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final BaseCEAdxNative adxNativeAdapter;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public AdxNativeLoadListener(BaseCEAdxNative adxNativeAdapter, Context context, MediationAdLoadCallback callback) {
        this.adxNativeAdapter = adxNativeAdapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
    }
}
