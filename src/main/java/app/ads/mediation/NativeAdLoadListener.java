/*
 * Stores a BaseCEAdNative adapter, the context and the mediation load callback for a native load
 * request. onNativeAdLoaded has an empty body, so a loaded ad is not forwarded anywhere from here.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.meta.ads.internal.BaseCEAdNative;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final BaseCEAdNative nativeAdapter;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public NativeAdLoadListener(BaseCEAdNative adNative, Context context, MediationAdLoadCallback callback) {
        this.nativeAdapter = adNative;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
    }
}
