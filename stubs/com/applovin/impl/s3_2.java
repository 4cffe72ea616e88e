// Stand-in for AppLovin SDK: s3_2.
package com.applovin.impl;

public class s3_2 {
    public static void d(com.applovin.impl.s3_2 p0, java.lang.String p1, java.lang.Runnable p2) {
    }

    public static void g(com.applovin.impl.s3_2 p0, android.view.View p1, java.util.List p2) {
    }
}
