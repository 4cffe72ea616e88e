/*
 * Abstract native-ad base extending BaseCEAdapter; it implements no extra mediation interface
 * because a loaded native ad is reported as a UnifiedNativeAdMapper, as the load callback's type
 * shows.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdNative extends BaseCEAdapter {

    public MediationNativeAdCallback mediationNativeAdCallback;

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
    }
}
