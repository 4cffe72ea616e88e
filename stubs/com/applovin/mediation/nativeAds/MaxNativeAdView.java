// Stand-in for AppLovin SDK: MaxNativeAdView.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void b(com.applovin.mediation.nativeAds.MaxNativeAd p0, Object p1) {
    }

    public static void c(com.applovin.mediation.nativeAds.MaxNativeAdView p0) {
    }
}
