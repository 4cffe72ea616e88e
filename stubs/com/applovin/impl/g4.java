// Stand-in for AppLovin SDK: g4.
package com.applovin.impl;

public class g4 {
    public static class b_2 {
    }

    public static void a(com.applovin.impl.g4 p0, java.util.concurrent.Executor p1, com.applovin.impl.g4.b_2 p2) {
    }
}
