// Stand-in for AppLovin SDK: h2_2.
package com.applovin.impl;

public class h2_2 {
    public static void e(Object p0, android.app.Activity p1, com.applovin.adview.AppLovinFullscreenAdViewObserver p2, Object p3) {
    }
}
