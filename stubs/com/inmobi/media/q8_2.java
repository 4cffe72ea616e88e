// Stand-in for InMobi SDK: q8_2.
package com.inmobi.media;

public class q8_2 {
    public static void a(java.lang.Object p0, com.inmobi.media.q8_2 p1) {
    }
}
