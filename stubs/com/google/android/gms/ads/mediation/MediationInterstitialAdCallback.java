// Stand-in for Google Mobile Ads mediation: interstitial events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    void onAdLeftApplication();
}
