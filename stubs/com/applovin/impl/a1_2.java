// Stand-in for AppLovin SDK: a1_2.
package com.applovin.impl;

public class a1_2 {
    public static void a(com.applovin.impl.a1_2 p0, Object p1, Object p2) {
    }

    public static void b(com.applovin.impl.a1_2 p0, com.applovin.impl.adview.a_2 p1, android.app.Activity p2, java.lang.String p3) {
    }

    public static void c(com.applovin.impl.a1_2 p0, Object p1, Object p2) {
    }
}
