// Stand-in for AppLovin SDK: i_2.
package com.applovin.impl;

public class i_2 {
    public static class b_2 {
    }

    public static void a(com.applovin.impl.i_2 p0, com.applovin.impl.i_2.b_2 p1, java.lang.String p2, java.lang.String p3) {
    }
}
