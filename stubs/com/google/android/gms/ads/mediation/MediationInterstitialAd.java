// Stand-in for Google Mobile Ads mediation: a mediated interstitial.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAd {
    void showAd(Context context);
}
