// Stand-in for AppLovin SDK: b_2.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(com.applovin.impl.sdk.network.b_2 p0) {
    }

    public static void e(com.applovin.impl.sdk.network.b_2 p0, Object p1, com.applovin.sdk.AppLovinPostbackListener p2) {
    }
}
