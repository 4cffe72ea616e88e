// Stand-in for Google Mobile Ads: legacy custom-event interstitial listener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
}
