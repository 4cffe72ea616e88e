// Stand-in for AppLovin SDK: MaxAdViewImpl.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void m(com.applovin.impl.mediation.ads.MaxAdViewImpl p0, com.applovin.impl.mediation.ads.a_2.a_3 p1, com.applovin.impl.h_2 p2) {
    }
}
