// Stand-in for AppLovin SDK: r1_2.
package com.applovin.impl;

public class r1_2 {
    public static void o(com.applovin.impl.r1_2 p0, Object p1, Object p2) {
    }
}
