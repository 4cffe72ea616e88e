// Stand-in for AppLovin SDK: d5.
package com.applovin.impl;

public class d5 {
    public static void e(com.applovin.impl.d5 p0, Object p1, com.applovin.impl.q4.a_2 p2) {
    }
}
