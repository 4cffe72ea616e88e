// Stand-in for InMobi SDK: A2_2.
package com.inmobi.media;

public class A2_2 {
    public static void a(com.inmobi.media.A2_2 p0, android.view.View p1) {
    }

    public static void a(com.inmobi.media.A2_2 p0, android.view.ViewGroup p1, com.inmobi.media.Bf p2) {
    }
}
