// Stand-in for Google Mobile Ads: legacy custom-event banner listener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
