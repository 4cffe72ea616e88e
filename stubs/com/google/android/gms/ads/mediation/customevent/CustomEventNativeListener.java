// Stand-in for Google Mobile Ads: legacy custom-event native listener.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener {
}
