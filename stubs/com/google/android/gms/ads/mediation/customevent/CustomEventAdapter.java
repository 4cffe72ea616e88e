// Stand-in for Google Mobile Ads: legacy custom-event adapter.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}
