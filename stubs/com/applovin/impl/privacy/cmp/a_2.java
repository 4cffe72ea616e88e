// Stand-in for AppLovin SDK: a_2.
package com.applovin.impl.privacy.cmp;

public class a_2 {
    public static class a_3 {
    }

    public static void g(com.applovin.impl.g0_2 p0, com.applovin.impl.privacy.cmp.a_2.a_3 p1, a_2 p2, com.google.android.ump.FormError p3) {
    }
}
