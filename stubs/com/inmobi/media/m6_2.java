// Stand-in for InMobi SDK: m6_2.
package com.inmobi.media;

public class m6_2 {
    public static void a(com.inmobi.media.m6_2 p0, Object p1) {
    }

    public static void a(com.inmobi.media.m6_2 p0, com.inmobi.media.F0_2 p1) {
    }

    public static void a(com.inmobi.media.m6_2 p0, com.inmobi.media.ec p1, android.content.Context p2) {
    }
}
