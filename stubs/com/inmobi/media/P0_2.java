// Stand-in for InMobi SDK: P0_2.
package com.inmobi.media;

public class P0_2 {
    public static void a(com.inmobi.media.S0_2 p0, java.lang.ref.WeakReference p1) {
    }

    public static void b(com.inmobi.media.S0_2 p0, java.lang.ref.WeakReference p1) {
    }
}
