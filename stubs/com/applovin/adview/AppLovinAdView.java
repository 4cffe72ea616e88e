// Stand-in for AppLovin SDK: AppLovinAdView.
package com.applovin.adview;

public class AppLovinAdView {
}
