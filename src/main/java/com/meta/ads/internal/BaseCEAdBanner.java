/*
 * Abstract banner base for Google Mobile Ads mediation that extends BaseCEAdapter and hands the
 * SDK its banner view through getView.
 */
package com.meta.ads.internal;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdBanner extends BaseCEAdapter implements MediationBannerAd {

    private AdView adView;
    /**
     * Public so subclasses can report banner events back to the SDK; null until assigned.
     */
    public MediationBannerAdCallback mediationBannerAdCallback;

    /**
     * Returns whatever AdView the private field holds, null while unassigned.
     */
    @Override // com.google.android.gms.ads.mediation.MediationBannerAd
    public View getView() {
        return adView;
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
    }
}
