/*
 * Abstract interstitial base for Google Mobile Ads mediation, extending BaseCEAdapter; the SDK
 * first calls loadInterstitialAd and later showAd when it wants the ad displayed.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public abstract class BaseCEAdInterstitial extends BaseCEAdapter implements MediationInterstitialAd {

    private InterstitialAd interstitialAd;
    /**
     * Public so subclasses can report interstitial lifecycle events back to the SDK; null until
     * assigned.
     */
    public MediationInterstitialAdCallback mediationInterstitialAdCallback;

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
    }

    /**
     * Receives the Context the SDK supplies for presenting the ad.
     */
    @Override // com.google.android.gms.ads.mediation.MediationInterstitialAd
    public void showAd(Context context) {
    }
}
