// Stand-in for AppLovin SDK: f_2.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(com.applovin.impl.sdk.f_2 p0) {
    }
}
