// Stand-in for InMobi SDK: x2_2.
package com.inmobi.media;

public class x2_2 {
    public static void a() {
    }

    public static void a(com.inmobi.media.l2_2 p0, com.inmobi.media.z5_2 p1) {
    }
}
