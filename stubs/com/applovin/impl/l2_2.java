// Stand-in for AppLovin SDK: l2_2.
package com.applovin.impl;

public class l2_2 {
    public static void B(com.applovin.mediation.MaxAdReviewListener p0, java.lang.String p1, com.applovin.mediation.MaxAd p2) {
    }

    public static void r(com.applovin.adview.AppLovinAdViewEventListener p0, com.applovin.sdk.AppLovinAd p1, com.applovin.adview.AppLovinAdView p2, com.applovin.adview.AppLovinAdViewDisplayErrorCode p3) {
    }
}
