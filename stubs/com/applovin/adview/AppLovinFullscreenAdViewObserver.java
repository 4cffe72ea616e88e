// Stand-in for AppLovin SDK: AppLovinFullscreenAdViewObserver.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
