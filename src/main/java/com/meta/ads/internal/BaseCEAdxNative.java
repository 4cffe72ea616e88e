/*
 * Abstract native-ad base mirroring BaseCEAdNative, overriding BaseCEAdapter's loadNativeAd, whose
 * callback takes a UnifiedNativeAdMapper and returns a MediationNativeAdCallback.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdxNative extends BaseCEAdapter {

    /**
     * Public so subclasses can report native-ad events; null until assigned.
     */
    public MediationNativeAdCallback mediationNativeAdCallback;

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
    }
}
