// Stand-in for AppLovin SDK: MaxNativeAd.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
