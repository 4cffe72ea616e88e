// Stand-in for InMobi SDK: H7_2.
package com.inmobi.media;

public class H7_2 {
    public static void a(com.inmobi.media.d2_2 p0, com.inmobi.media.H7_2 p1) {
    }
}
