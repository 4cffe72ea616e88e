// Stand-in for InMobi SDK: O4_2.
package com.inmobi.media;

public class O4_2 {
    public static void a(com.inmobi.media.O4_2 p0) {
    }

    public static void a(com.inmobi.media.O4_2 p0, long p1) {
    }
}
