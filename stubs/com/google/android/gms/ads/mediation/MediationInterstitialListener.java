// Stand-in for Google Mobile Ads mediation: legacy interstitial listener.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialListener {
}
