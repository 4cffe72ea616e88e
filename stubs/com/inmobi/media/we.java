// Stand-in for InMobi SDK: we.
package com.inmobi.media;

public class we {
    public static void a(com.inmobi.media.S0_2 p0, com.inmobi.media.we p1, com.inmobi.ads.InMobiAdRequestStatus p2) {
    }

    public static void a(com.inmobi.media.we p0, byte[] p1) {
    }

    public static void a(com.inmobi.media.we p0, com.inmobi.ads.AdMetaInfo p1) {
    }

    public static void a(com.inmobi.media.we p0, com.inmobi.media.D1_2 p1) {
    }

    public static void a(com.inmobi.media.we p0, com.inmobi.media.Yd p1) {
    }

    public static void a(com.inmobi.media.we p0, java.lang.String p1) {
    }
}
