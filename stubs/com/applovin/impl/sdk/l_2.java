// Stand-in for AppLovin SDK: l_2.
package com.applovin.impl.sdk;

public class l_2 {
    public static void b(com.applovin.impl.sdk.l_2 p0) {
    }
}
