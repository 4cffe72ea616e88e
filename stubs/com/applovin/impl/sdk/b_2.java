// Stand-in for AppLovin SDK: b_2.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(com.applovin.impl.sdk.b_2 p0) {
    }
}
