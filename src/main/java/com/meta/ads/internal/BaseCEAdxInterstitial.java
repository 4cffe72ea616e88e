/*
 * Abstract interstitial base matching BaseCEAdInterstitial but typed for Google Ad Manager,
 * holding an AdManagerInterstitialAd; the SDK loads through loadInterstitialAd and later calls
 * showAd.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseCEAdxInterstitial extends BaseCEAdapter implements MediationInterstitialAd {

    private AdManagerInterstitialAd interstitialAd;
    /**
     * Public so subclasses can report interstitial events to the SDK; null until assigned.
     */
    public MediationInterstitialAdCallback mediationInterstitialAdCallback;

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
    }

    /**
     * Receives the Context the SDK supplies when it asks for the ad to appear.
     */
    @Override // com.google.android.gms.ads.mediation.MediationInterstitialAd
    public void showAd(Context context) {
    }
}
