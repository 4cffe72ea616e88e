// Stand-in for AppLovin SDK: MaxFullscreenAdImpl.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static class b_2 {
        public static void a(b_2 p0, String p1, com.applovin.mediation.MaxError p2) {
        }

        public static void d(b_2 p0) {
        }
    }

    public static void d(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl p0, java.lang.String p1, java.lang.String p2, android.app.Activity p3) {
    }

    public static void g(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl p0, android.app.Activity p1, android.content.Context p2, com.applovin.impl.h_2 p3) {
    }

    public static void i(com.applovin.impl.mediation.ads.MaxFullscreenAdImpl p0) {
    }
}
