// Stand-in for AppLovin SDK: MaxAdPlacer.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(Object p0, Object p1) {
    }

    public static void c(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer p0) {
    }
}
