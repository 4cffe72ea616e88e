// Stand-in for AppLovin SDK: u0_2.
package com.applovin.impl;

public class u0_2 {
    public static void b(com.applovin.impl.u0_2 p0, com.applovin.impl.q0_2 p1, android.app.Activity p2) {
    }
}
