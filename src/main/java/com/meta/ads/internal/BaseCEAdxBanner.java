/*
 * Abstract banner base matching BaseCEAdBanner but built on Google Ad Manager, so getView exposes
 * an AdManagerAdView rather than an AdView.
 */
package com.meta.ads.internal;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public abstract class BaseCEAdxBanner extends BaseCEAdapter implements MediationBannerAd {

    private AdManagerAdView adView;
    /**
     * Public so subclasses can report banner events; null until assigned.
     */
    public MediationBannerAdCallback mediationBannerAdCallback;

    /**
     * Returns the private field as is, so the SDK gets null until it is assigned.
     */
    @Override // com.google.android.gms.ads.mediation.MediationBannerAd
    public View getView() {
        return adView;
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
    }
}
