// Stand-in for AppLovin SDK: i_2.
package com.applovin.impl.sdk;

public class i_2 {
    public static class a_2 {
    }

    public static void b(com.applovin.impl.sdk.i_2.a_2 p0, Object p1) {
    }
}
