// Stand-in for AppLovin SDK: x6_2.
package com.applovin.impl;

public class x6_2 {
    public static void b(com.applovin.impl.sdk.k_2 p0, java.lang.String p1, Object p2) {
    }
}
