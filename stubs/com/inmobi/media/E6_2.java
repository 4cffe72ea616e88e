// Stand-in for InMobi SDK: E6_2.
package com.inmobi.media;

public class E6_2 {
    public static void a(com.inmobi.media.E6_2 p0, com.inmobi.media.f2_2 p1) {
    }
}
