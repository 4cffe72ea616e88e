// Stand-in for InMobi SDK: R1_2.
package com.inmobi.media;

public class R1_2 {
    public static void x(com.inmobi.media.R1_2 p0, Object p1) {
    }

    public static void y(com.inmobi.media.R1_2 p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void z(com.inmobi.media.R1_2 p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
