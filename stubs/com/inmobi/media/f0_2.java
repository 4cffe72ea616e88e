// Stand-in for InMobi SDK: f0_2.
package com.inmobi.media;

public class f0_2 {
    public static void b(com.inmobi.media.d_2 p0) {
    }

    public static void a(Object p0) {
    }
}
