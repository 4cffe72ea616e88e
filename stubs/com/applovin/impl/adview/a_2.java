// Stand-in for AppLovin SDK: a_2.
package com.applovin.impl.adview;

public class a_2 {
    public static void o(com.applovin.impl.adview.a_2 p0, java.lang.String p1, java.lang.String p2) {
    }

    public static void r(com.applovin.impl.adview.a_2 p0, Object p1) {
    }
}
