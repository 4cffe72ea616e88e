// Stand-in for AppLovin SDK: y7_2.
package com.applovin.impl;

public class y7_2 {
    public static void f(com.applovin.impl.y7_2 p0, com.applovin.impl.sdk.network.e_2 p1, com.applovin.sdk.AppLovinPostbackListener p2) {
    }
}
