// Stand-in for InMobi SDK: E1_2.
package com.inmobi.media;

public class E1_2 {
    public static void a(com.inmobi.media.E1_2 p0) {
    }

    public static void a(com.inmobi.media.E1_2 p0, com.inmobi.ads.InMobiAudio p1) {
    }
}
